/*
 * Prices Plus subscriptions and tracks when each one is active. Static factories build an instance
 * either from an application type and period, or from a purchased sku. An sku maps to a flat pay
 * price through getSubscriptionPrice(String), and its difference from the base plan price becomes
 * the discount shown in the purchase message. Every factory sets mSubscriptionPeriod before
 * calling setStartDate, because that setter derives mEndDate from the period. Instances are read
 * from JSON by Jackson and written to a Parcel, and the write and read orders must match field for
 * field.
 */
package com.milatec.talvadex_android.model.billing;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.milatec.talvadex_android.helpers.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * Subscription price model representation.
 * Supports plus subscriptions.
 */
@SuppressWarnings("WeakerAccess")
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubscriptionPrice implements Parcelable {

    //region Plus Price Constants

    public static final String SKU_PLUS_1_MONTH_SUBS = "plus_1_month";
    /**
     * Incoming sku ids are lowercased before they are matched against these constants, so the
     * constants must stay all lowercase or they will never match.
     */
    public static final String SKU_PLUS_12_MONTH_SUBS = "plus_1_year";
    public static final String SKU_PLUS_1_MONTH_100_OFF_SUBS = "plus_1_month_100_off";
    public static final String SKU_PLUS_12_MONTH_20_OFF_SUBS = "plus_1_year_20_off";
    public static final String SKU_PLUS_12_MONTH_50_OFF_SUBS = "plus_1_year_50_off";
    public static final String SKU_PLUS_12_MONTH_100_OFF_SUBS = "plus_1_year_100_off";
    public static final String SKU_PLUS_12_MONTH_30_OFF_SUBS = "plus_1_year_30_off";
    public static final String SKU_PLUS_12_MONTH_10_OFF_SUBS = "plus_1_year_10_off";

    /**
     * Flat amounts charged for each discounted sku, returned by getSubscriptionPrice(String). The
     * base plan price minus one of these gives discountPrice, e.g. 50 - 40 = 10 for
     * plus_1_year_20_off.
     */
    private static final float PLUS_1_MONTH_100_OFF_PRICE = 0;

    private static final float PLUS_1_YEAR_20_OFF_PRICE = 40;

    private static final float PLUS_1_YEAR_50_OFF_PRICE = 25;

    private static final float PLUS_1_YEAR_30_OFF_PRICE = 25;

    private static final float PLUS_1_YEAR_100_OFF_PRICE = 0;

    private static final float PLUS_1_YEAR_10_OFF_PRICE = 45;

    /**
     * Base prices; a year costs 50, so its per-month figure is 50 / 12 ≈ 4.17.
     */
    private static final float PLUS_1_MONTH_PRICE = 5f;
    private static final float PLUS_1_YEAR_PRICE = 50f;

    //endregion

    public static final Parcelable.Creator<SubscriptionPrice> CREATOR = new Parcelable.Creator<SubscriptionPrice>() {

        @Override
        public SubscriptionPrice createFromParcel(final Parcel parcel) {
            return new SubscriptionPrice(parcel);
        }

        @Override
        public SubscriptionPrice[] newArray(final int i) {
            return new SubscriptionPrice[i];
        }
    };

    /**
     * planPrice is the undiscounted plan price, totalPayPrice is what the sku charges, and
     * discountPrice is their difference; all three stay 0 when the type or period has no price.
     */
    private float planPrice;
    private float totalPayPrice;
    private float discountPrice;

    public String getPurchaseMessage() {
        return PurchaseMessage;
    }

    public void setPurchaseMessage(String purchaseMessage) {
        PurchaseMessage = purchaseMessage;
    }

    /**
     * Empty unless the sku-aware factory fills it. It is not written to the Parcel, so an instance
     * rebuilt from a Parcel has it empty.
     */
    private String PurchaseMessage="";

    private SubscriptionPrice() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: type, period, per-month price, start and
     * end as epoch milliseconds, then plan, discount and total prices. Any reorder on one side
     * must be mirrored on the other.
     */
    private SubscriptionPrice(final @NonNull Parcel in) {
        mApplicationType = ApplicationType.valueOf(in.readString());
        mSubscriptionPeriod = SubscriptionPeriod.valueOf(in.readString());
        mPricePerMonth = in.readFloat();
        mStartDate = new Date(in.readLong());
        mEndDate = new Date(in.readLong());

        planPrice =  in.readFloat();
        discountPrice =  in.readFloat();
        totalPayPrice =  in.readFloat();
    }

    /**
     * Get subscription price object for application type and period which starts at startDate.
     * If the subscription period is year then expire date will be +1 year after the startDate.
     * If the subscription period is month then expire date will be +1 month after the startDate.
     *
     * @param applicationType      Application type.
     * @param subscriptionPeriod   Subscription period.
     * @param startDate            Start date of the subscription.
     * @return Subscription price
     */
    public static SubscriptionPrice getSubscriptionPrice(final @NonNull ApplicationType applicationType,
                                                         final @NonNull SubscriptionPeriod subscriptionPeriod,
                                                         final @NonNull Date startDate) {

        // setStartDate replaces both the current-time start and its end, so the end becomes one
        // month or one year after the given start.
        final SubscriptionPrice price = getSubscriptionPrice(applicationType, subscriptionPeriod);
        price.setStartDate(startDate);
        return price;
    }

    /**
     * Get subscription price object for Google Play type and period.
     * Set mStartDate as CurrentDate and mEndDate as CurrentDate + subscriptionPeriod
     * Set purchaseMessage with Savings Amount (NotZero)
     *       or "Congratulations! You now have access to Talvadex Plus until [end date]"
     *
     * @param applicationType      Application type.
     * @param subscriptionPeriod   Subscription period.
     * @param googlePlayTypeId     Sku name of the purchased subscription.
     * @return a SubscriptionPrice from sub created
     */
    public static SubscriptionPrice getSubscriptionPrice(@NonNull ApplicationType applicationType, @NonNull SubscriptionPeriod subscriptionPeriod, String googlePlayTypeId) {
        // With no sku the base plan is used unchanged, so there is no discount and the message
        // only states the end date.
        if(TextUtils.isEmpty(googlePlayTypeId)) {

            SubscriptionPrice sub = getSubscriptionPrice(applicationType, subscriptionPeriod);
            sub.setPurchaseMessage("Congratulations! You now have access to Talvadex Plus until " + Utils.getFormattedDate_MonthDayYear(sub.getEndDate()));
            Log.d("message", sub.getPurchaseMessage());
            return sub;
        }
        else {
            // Throws UnsupportedOperationException for an sku outside the known list, before any
            // object is built.
            float totalPayPrice = getSubscriptionPrice(googlePlayTypeId);

            SubscriptionPrice typeIdSubscription = new SubscriptionPrice();
            typeIdSubscription.mApplicationType = applicationType;
            typeIdSubscription.mSubscriptionPeriod = subscriptionPeriod;
            // The plan price comes from the base plan for the period, not from the sku, so the sku
            // price is measured against it.
            typeIdSubscription.planPrice = getSubscriptionPrice(applicationType, subscriptionPeriod).planPrice;
            typeIdSubscription.totalPayPrice = totalPayPrice;
            typeIdSubscription.setStartDate(Calendar.getInstance().getTime());
            // Example: OneYear with plus_1_year_20_off gives 50 - 40 = 10. A full-price sku gives
            // 0 and takes the else branch.
            typeIdSubscription.discountPrice = typeIdSubscription.planPrice - typeIdSubscription.totalPayPrice;

            if(typeIdSubscription.discountPrice > 0)
            {
                // The saving is printed with two decimals in the device's default locale, e.g. 10
                // becomes 10.00 in an English locale.
                typeIdSubscription.PurchaseMessage =  "Congratulations, you saved $"
                        + String.format(Locale.getDefault(), "%.2f", typeIdSubscription.discountPrice) + " today and have access to Talvadex Plus until " +
                        Utils.getFormattedDate_MonthDayYear(typeIdSubscription.getEndDate());
            }
            else {
                typeIdSubscription.PurchaseMessage = "Congratulations! You now have access to Talvadex Plus until " +
                        Utils.getFormattedDate_MonthDayYear(typeIdSubscription.getEndDate());
            }
            Timber.d(typeIdSubscription.PurchaseMessage);

            // The per-month price follows the undiscounted plan price, e.g. 50 / 12 ≈ 4.17 for a
            // year even when the sku charges less; any other period leaves it at 0.
            switch (subscriptionPeriod) {
                case OneMonth:
                    typeIdSubscription.mPricePerMonth = typeIdSubscription.planPrice;
                    break;
                case OneYear:
                    typeIdSubscription.mPricePerMonth = typeIdSubscription.planPrice / 12;
                    break;
            }

            return typeIdSubscription;
        }

    }

    /**
     * Get subscription price object for application type and period.
     *
     * @param applicationType      Application type.
     * @param subscriptionPeriod   Subscription period.
     * @return Subscription price; prices stay unset if application type or
     * subscription period is not supported
     */
    public static SubscriptionPrice getSubscriptionPrice(final @NonNull ApplicationType applicationType,
                                                         final @NonNull SubscriptionPeriod subscriptionPeriod) {

        final SubscriptionPrice price = new SubscriptionPrice();
        price.mApplicationType = applicationType;
        price.mSubscriptionPeriod = subscriptionPeriod;
        price.discountPrice=0;
        price.setStartDate(Calendar.getInstance().getTime());
        // Only Plus with OneMonth or OneYear gets a price. Any other combination returns with
        // plan, total, per-month and discount prices all at 0.
        switch (applicationType) {
            case Plus:
                switch (subscriptionPeriod) {
                    case OneMonth:
                        price.mPricePerMonth = PLUS_1_MONTH_PRICE;

                        price.planPrice = PLUS_1_MONTH_PRICE;
                        price.totalPayPrice = PLUS_1_MONTH_PRICE;
                        return price;
                    case OneYear:
                        price.mPricePerMonth = PLUS_1_YEAR_PRICE / 12.0f;
                        price.planPrice = PLUS_1_YEAR_PRICE;
                        price.totalPayPrice = PLUS_1_YEAR_PRICE;
                        return price;
                }
        }

        return price;
    }


    /**
     * Builds a one-month record with all prices at 0, whose window started one month ago and ends
     * now. getSubscriptionUseInPercent on it returns 100 unless the clock moves backwards.
     */
    public static SubscriptionPrice getSubscriptionPrice(@NonNull ApplicationType applicationType) {

        final SubscriptionPrice price = new SubscriptionPrice();
        price.mApplicationType = applicationType;
        price.mSubscriptionPeriod = SubscriptionPeriod.OneMonth;

        final Calendar expireCalendar = Calendar.getInstance();
            expireCalendar.add(Calendar.MONTH, -1);
        // setStartDate first sets the end to one month after that start; the next line overrides
        // the end with the exact current time.
        price.setStartDate(expireCalendar.getTime());
        price.setEndDate(Calendar.getInstance().getTime());
        return price;
    }



    /**
     * Get subscription sku name for application type and period.
     *
     * @param applicationType     Application type.
     * @param subscriptionPeriod  Subscription period.
     * @return Subscription sku name.
     * @throws UnsupportedOperationException if application type or
     * subscription period is not supported.
     */
    public static String getSkuName(final @NonNull ApplicationType applicationType,
                                    final @NonNull SubscriptionPeriod subscriptionPeriod) {

        // Only the two base Plus skus come back from here; any other type or period falls through
        // to the exception.
        switch (applicationType) {
            case Plus:
                switch (subscriptionPeriod) {
                    case OneMonth:
                        return SKU_PLUS_1_MONTH_SUBS;
                    case OneYear:
                        return SKU_PLUS_12_MONTH_SUBS;
                }
        }

        throw new UnsupportedOperationException();
    }

    /**
     * Maps an sku id, case-insensitively, to the flat amount it charges; unknown ids throw
     * UnsupportedOperationException.
     */
    public static float getSubscriptionPrice(@NonNull String skuTypeId)
    {
        switch (skuTypeId.toLowerCase()) {
            case SKU_PLUS_1_MONTH_SUBS:
                return PLUS_1_MONTH_PRICE;
            case SKU_PLUS_12_MONTH_SUBS:
                return PLUS_1_YEAR_PRICE;
            case SKU_PLUS_1_MONTH_100_OFF_SUBS:
                return PLUS_1_MONTH_100_OFF_PRICE;
            case SKU_PLUS_12_MONTH_20_OFF_SUBS:
                return PLUS_1_YEAR_20_OFF_PRICE;
            case SKU_PLUS_12_MONTH_50_OFF_SUBS:
            case SKU_PLUS_12_MONTH_30_OFF_SUBS:
                return PLUS_1_YEAR_50_OFF_PRICE;
            case SKU_PLUS_12_MONTH_100_OFF_SUBS:
                return PLUS_1_YEAR_100_OFF_PRICE;
            case SKU_PLUS_12_MONTH_10_OFF_SUBS:
                return PLUS_1_YEAR_10_OFF_PRICE;
        }

        throw new UnsupportedOperationException();
    }

    /**
     * Both month skus give OneMonth, and every year sku, discounted or not, gives OneYear; unknown
     * ids throw UnsupportedOperationException.
     */
    public static SubscriptionPeriod getSubscriptionPeriod(@NonNull String skuTypeId)
    {
        switch (skuTypeId.toLowerCase()) {
            case SKU_PLUS_1_MONTH_SUBS:
            case SKU_PLUS_1_MONTH_100_OFF_SUBS:
                return SubscriptionPeriod.OneMonth;
            case SKU_PLUS_12_MONTH_SUBS:
            case SKU_PLUS_12_MONTH_10_OFF_SUBS:
            case SKU_PLUS_12_MONTH_100_OFF_SUBS:
            case SKU_PLUS_12_MONTH_20_OFF_SUBS:
            case SKU_PLUS_12_MONTH_30_OFF_SUBS:
            case SKU_PLUS_12_MONTH_50_OFF_SUBS:
                return SubscriptionPeriod.OneYear;

        }
        throw new UnsupportedOperationException();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int i) {
        // The field order must match the Parcel constructor. Type, period and both dates must be
        // non-null or these calls throw.
        parcel.writeString(mApplicationType.name());
        parcel.writeString(mSubscriptionPeriod.name());
        parcel.writeFloat(mPricePerMonth);
        parcel.writeLong(mStartDate.getTime());
        parcel.writeLong(mEndDate.getTime());

        parcel.writeFloat(planPrice);
        parcel.writeFloat(discountPrice);
        parcel.writeFloat(totalPayPrice);
    }

    public Date getStartDate() {
        return mStartDate;
    }

    /**
     * OneMonth adds a calendar month and OneYear a calendar year, clamped to a shorter month's
     * last day (day 31 plus a month can land on day 30). mSubscriptionPeriod must be set first,
     * since switching on a null enum throws NullPointerException.
     */
    public void setStartDate(Date startDate) {
        mStartDate = startDate;
        final Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        switch (mSubscriptionPeriod) {
            case OneMonth:
                cal.add(Calendar.MONTH, 1);
                break;
            case OneYear:
                cal.add(Calendar.YEAR, 1);
                break;
        }
        mEndDate = cal.getTime();
    }

    public Date getEndDate() {
        return mEndDate;
    }

    public void setEndDate(Date endDate) {
        mEndDate = endDate;
    }

    /**
     * JSON dates use millisecond text with no zone, so Jackson reads them in its default UTC zone.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS")
    @JsonProperty("StartDate")
    private Date mStartDate;

    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS")
    @JsonProperty("Expiry")
    private Date mEndDate;

    @Nullable
    public ApplicationType getApplicationType() {
        return mApplicationType;
    }

    @Nullable
    public SubscriptionPeriod getSubscriptionPeriod() {
        return mSubscriptionPeriod;
    }

    /**
     * Months in the period: 1 for OneMonth, 12 for OneYear, and 1 for any other constant. The
     * period must be non-null.
     */
    public int getSubscriptionPeriodInNumbers() {
        switch (mSubscriptionPeriod) {
            case OneMonth:
                return 1;
            case OneYear:
                return 12;
        }
        return 1;
    }

    public float getPricePerMonth() {
        return mPricePerMonth;
    }

    public float getPlanPrice() {  return planPrice;  }
    public float getDiscountPrice(){ return discountPrice;}
    public float getTotalPayPrice() {
        return totalPayPrice;
    }


    /**
     * Read from the JSON key SubscriptionType.
     */
    @JsonProperty("SubscriptionType")
    private SubscriptionPeriod mSubscriptionPeriod;
    private ApplicationType mApplicationType;
    private float mPricePerMonth;

    /**
     * Share of the window elapsed, clamped and truncated to an int: 15 days into a 30-day window
     * gives 50, and 29.9 days gives 99. When start equals end, one of the two guards always
     * returns, so the division never sees a total of 0.
     */
    public int getSubscriptionUseInPercent() {
        long startTime = getStartDate().getTime();
        long endTime = getEndDate().getTime();
        long currentTime = Calendar.getInstance().getTime().getTime();
        long total = endTime - startTime;
        if (currentTime >= endTime) {
            return 100;
        }
        if (currentTime < startTime) {
            return 0;
        }
        long difference = currentTime - startTime;
        double percentInD = ((double)difference / total) * 100;
        return (int)percentInD;

    }
}
