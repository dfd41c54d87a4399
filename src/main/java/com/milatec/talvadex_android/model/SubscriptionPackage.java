/*
 * Wraps a subscription package for display, adding a checked flag for selection and date and price
 * values derived from the package's period. The dates are computed from the current time on every
 * call. Only the checked flag is observable. The wrapped model is final and cannot be replaced.
 */
package com.milatec.talvadex_android.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.milatec.talvadex_android.helpers.TalvaDexUtils;
import com.milatec.talvadex_android.helpers.Utils;

import java.util.Date;

public class SubscriptionPackage extends BaseObservable {

    private final SubscriptionPackageModel model;
    private boolean checked;

    public SubscriptionPackage(SubscriptionPackageModel model) {
        this.model = model;
        this.checked = false;
    }

    public SubscriptionPackageModel getModel() {
        return model;
    }

    public Integer getSubscriptionPackageId() {
        return model.getSubscriptionPackageId();
    }

    public Double getAmount() {
        return model.getAmount();
    }

    public String getStrToday() {

        // Uses new Date() each call, so the text changes if the screen stays open past midnight.
        return Utils.dateToString(new Date(), "MMM dd, yyyy");
    }

    public String getStrUntilTo() {

        // Adds getMonthCount() months to the current date; for example, a yearly package viewed on
        // Jan 15 shows an end date in January of the next year.
        return Utils.dateToString(TalvaDexUtils.addMonth(new Date(), getMonthCount()), "MMM dd, yyyy");
    }

    public int getMonthCount() {

        // A period of 0 means one month; any other value is treated as twelve months.
        return model.getSubscriptionPeriod().intValue() == 0 ? 1 : 12;
    }

    public double getPlanPriceInMonth() {

        // Spreads the price over the period; for example, an amount of 59.88 on a twelve-month
        // package gives 4.99, while a monthly package returns the full amount.
        return model.getAmount() / getMonthCount();
    }

    public String getGoogleProductId() {
        return model.getGoogleProductId();
    }

    @Bindable
    public boolean getChecked() {
        return checked;
    }

    /**
     * Notifies listeners after the new value is stored, so the bound selection indicator updates.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        notifyPropertyChanged(15);
    }
}
