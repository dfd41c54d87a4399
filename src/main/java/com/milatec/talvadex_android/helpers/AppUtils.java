/*
 * Stateless static helpers that convert a subscription period between product ids, API strings and
 * display labels, and choose a product id from a discount and a period. They also build animated
 * spinner drawables that other code uses as image-loading placeholders, and join a label with an
 * optional state. Each period mapping returns an empty string for any case it does not list, so
 * callers get a non-null result.
 */
package com.milatec.talvadex_android.helpers;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.model.billing.SubscriptionPeriod;
import com.milatec.talvadex_android.model.billing.SubscriptionPrice;

public class AppUtils {
    /**
     * Resolves the period through SubscriptionPrice, then returns a lowercase token: OneMonth
     * gives "onemonth", OneYear gives "twelvemonths", and any other period gives "".
     */
    @NonNull
    public static String parseSubsPeriodStr(String productId) {
        SubscriptionPeriod period = SubscriptionPrice.getSubscriptionPeriod(productId);
        switch (period){
            case OneMonth:
                return "onemonth";
            case OneYear:
                return "twelvemonths";
            default:
                return "";
        }
    }

    /**
     * Gives the spelling the API uses, which differs from the enum for the yearly case: OneYear
     * becomes "TwelveMonths", not "OneYear".
     */
    @NonNull
    public static String periodStrForApi(@Nullable SubscriptionPeriod period) {
        switch (period) {
            case OneMonth:
                return "OneMonth";
            case OneYear:
                return "TwelveMonths";
            default:
                return "";
        }
    }

    /**
     * Accepts numeric, API and enum spellings, so "12", "OneYear" and "TwelveMonths" all give "12
     * months". Matching is case-sensitive, so "onemonth" or "6" gives "".
     */
    @NonNull
    public static String periodStrForView(@NonNull String currentPeriod) {
        switch (currentPeriod) {
            case "1":
            case "OneMonth":
                return "1 month";
            case "SixMonth":
            case "SixMonths":
                return "6 months";
            case "12":
            case "OneYear":
            case "TwelveMonths":
                return "12 months";
            default:
                return "";
        }
    }

    /**
     * Monthly plans have only two ids: a discount of 100 gives "plus_1_month_100_off", and any
     * other discount gives "plus_1_month". Yearly plans have tiers at 10, 20, 30 and 100, and any
     * other value falls back to the undiscounted id, so 25 gives "plus_1_year". Periods other than
     * these two give "".
     */
    @NonNull
    public static String findProductId(@Nullable Integer discount, @Nullable SubscriptionPeriod period) {
        switch (period) {
            case OneMonth:
                return discount != 100 ? "plus_1_month" : "plus_1_month_100_off";
            case OneYear:
                switch (discount) {
                    case 10: return "plus_1_year_10_off";
                    case 20: return "plus_1_year_20_off";
                    case 30: return "plus_1_year_30_off";
                    case 100: return "plus_1_year_100_off";
                    default: return "plus_1_year";
                }
            default:
                return "";
        }
    }

    /**
     * Uses the view's context to build the default spinner.
     */
    public static CircularProgressDrawable glideProgressDrawable(@NonNull View view) {
        return glideProgressDrawable(view.getContext());
    }

    /**
     * Builds a spinner with a 5 px stroke and a 30 px radius that alternates between the gray icon
     * color and the green color. It is started before it is returned, so it animates as soon as it
     * is shown as a placeholder.
     */
    public static CircularProgressDrawable glideProgressDrawable(@NonNull Context context) {
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.setColorSchemeColors(ContextCompat.getColor(context, R.color.gray_icon_color),
                ContextCompat.getColor(context, R.color.welcome_green));
        circularProgressDrawable.start();
        return circularProgressDrawable;
    }

    /**
     * Uses the same geometry as the default spinner but cycles through the colors the caller
     * supplies, in the order given.
     */
    public static CircularProgressDrawable glideProgressDrawable(@NonNull Context context,
                                                               @NonNull @ColorInt int... colors) {
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.setColorSchemeColors(colors);
        circularProgressDrawable.start();
        return circularProgressDrawable;
    }

    /**
     * A null or empty boardState returns special unchanged. Otherwise the two are joined with a
     * slash: "A" and "B" give "A / B".
     */
    public static String getSpecialAsString(@NonNull String special, @Nullable String boardState) {
        if (TextUtils.isEmpty(boardState)) {
            return special;
        }
        return String.format("%s / %s", special, boardState);
    }
}
