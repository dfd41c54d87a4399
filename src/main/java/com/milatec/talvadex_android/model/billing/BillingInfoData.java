/*
 * Holds a subscription billing record read from JSON: amount, discount, start, expiry and
 * cancellation dates, platform code, package id and name, period type and an expired flag. Raw
 * values come in through the @JsonProperty fields. The @JsonIgnore methods derive views from them
 * without adding to serialized output: platform checks through PlatformEnum, a product through
 * ProductEnum, a monthly flag from the package id, and display strings for dates and remaining
 * time. toLeftStr needs an Android Context to load string resources.
 */
package com.milatec.talvadex_android.model.billing;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.Utils;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

@JsonIgnoreProperties(ignoreUnknown=true)
public class BillingInfoData implements Serializable {

    @JsonProperty("Amount")
    private Double amount;

    /**
     * Dates use a zoneless year-month-day, T, hour-minute-second pattern and are parsed in the
     * mapper's time zone. A string in any other form fails the parse.
     */
    @JsonProperty("CancellationDate")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern="yyyy-MM-dd'T'HH:mm:ss")
    private Date cancellationDate;

    @JsonProperty("Discount")
    private Double discount;

    /**
     * The JSON ExpiryDate lands in endDate, which getEndDate, toLeftStr and getStrUntilTo read.
     */
    @JsonProperty("ExpiryDate")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern="yyyy-MM-dd'T'HH:mm:ss")
    private Date endDate;

    @JsonProperty("IsExpired")
    private boolean isExpired;

    @JsonProperty("Platform")
    private Integer platform;

    @JsonProperty("StartDate")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern="yyyy-MM-dd'T'HH:mm:ss")
    private Date startDate;

    @JsonProperty("SubscriptionPackage")
    private String subscriptionName;

    @JsonProperty("SubscriptionPackageId")
    private Integer subscriptionPackageId;

    /**
     * Primitive int, so an absent SubscriptionPeriodType reads as 0.
     */
    @JsonProperty("SubscriptionPeriodType")
    private int subscriptionType;

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date start_date) {
        this.startDate = start_date;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date enddate) {
        this.endDate = enddate;
    }

    public int getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(int subscription_type) {
        this.subscriptionType = subscription_type;
    }

    public boolean getIsExpired() {
        return isExpired;
    }

    @JsonIgnore
    public boolean isNotExpired() {
        return !this.isExpired;
    }

    public void setIsExpired(boolean is_expired) {
        this.isExpired = is_expired;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public Integer getSubscriptionPackageId() {
        return subscriptionPackageId;
    }

    public void setSubscriptionPackageId(Integer subscriptionPackageId) {
        this.subscriptionPackageId = subscriptionPackageId;
    }

    public String getSubscriptionName() {
        return subscriptionName;
    }

    public void setSubscriptionName(String subscriptionName) {
        this.subscriptionName = subscriptionName;
    }

    public Date getCancellationDate() {
        return cancellationDate;
    }

    public void setCancellationDate(Date cancellationDate) {
        this.cancellationDate = cancellationDate;
    }

    public Integer getPlatform() {
        return platform;
    }

    public void setPlatform(Integer platform) {
        this.platform = platform;
    }

    @JsonIgnore
    public PlatformEnum getPlatformEnum() {
        return PlatformEnum.getByCode(platform);
    }

    /**
     * Each platform check calls getPlatformEnum anew, so a changed platform code is reflected at
     * once.
     */
    @JsonIgnore
    public boolean isInternalPlatform() {
        return getPlatformEnum() == PlatformEnum.INTERNAL;
    }

    @JsonIgnore
    public boolean isGooglePlatform() {
        return getPlatformEnum() == PlatformEnum.GOOGLE;
    }

    @JsonIgnore
    public boolean isApplePlatform() {
        return getPlatformEnum() == PlatformEnum.APPLE;
    }

    @JsonIgnore
    public boolean isMonthlyPurchase() {
        // The null check comes first because comparing a null Integer with 4 would unbox it and
        // throw. For example, id 4 gives true, while 3 or null gives false.
        return subscriptionPackageId != null && subscriptionPackageId == 4;
    }

    // JSON ignore methods
    @JsonIgnore
    public String toLeftStr(Context context) {
        // A missing expiry date is shown as expired and is never passed on, so
        // getDiffDaysWithToday only receives a non-null date.
        if(endDate == null) {
            return context.getString(R.string.expired);
        }

        if(isExpired) {
            return context.getString(R.string.expired);
        }
        else {
            // The isExpired flag, not the date itself, chooses between the expired text and this
            // branch. Here the day count from Utils is put into the format_day_left resource using
            // the device locale.
            long diffDays = Utils.getDiffDaysWithToday(endDate);
            return String.format(Locale.getDefault(), context.getString(R.string.format_day_left), diffDays);
        }
    }

    @JsonIgnore
    public String getStrFrom() {
        // An asterisk stands in for a missing date; otherwise the date is written with the MMM dd,
        // yyyy pattern, as getStrUntilTo does for endDate.
        return (startDate == null) ? "*" : Utils.dateToString(startDate, "MMM dd, yyyy");
    }

    @JsonIgnore
    public String getStrUntilTo() {
        return (endDate == null) ? "*" : Utils.dateToString(endDate, "MMM dd, yyyy");
    }

    @JsonIgnore
    public ProductEnum toProductEnum() {
        // Passes the package id, which may be null, to ProductEnum.getByPackageId.
        return ProductEnum.getByPackageId(subscriptionPackageId);
    }
}
