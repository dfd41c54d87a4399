package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A membership package offered for purchase: its price, period (0 monthly, else yearly) and the
 * store product it is sold as. The discounts are loaded separately and attached on the device.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubscriptionPackageModel implements Serializable {

    /**
     * Null when the reply has no "SubscriptionPackageId", since the boxed type is used.
     */
    @JsonProperty("SubscriptionPackageId")
    private Integer subscriptionPackageId;

    /**
     * Boxed, so a missing "Amount" stays null rather than 0.
     */
    @JsonProperty("Amount")
    private Double amount;

    /**
     * 0 means monthly; any other value, and null, is not 0.
     */
    @JsonProperty("SubscriptionPeriod")
    private Integer subscriptionPeriod;

    @JsonProperty("GoogleProductId")
    private String googleProductId;

    @JsonProperty("IsInActive")
    private boolean isInActive;

    /**
     * Never read from or written to JSON; only set on the device through setDiscounts.
     */
    @JsonIgnore
    private List<SubscriptionPackageModel> discounts;

    public Integer getSubscriptionPackageId() {
        return subscriptionPackageId;
    }

    public Double getAmount() {
        return amount;
    }

    public Integer getSubscriptionPeriod() {
        return subscriptionPeriod;
    }

    public String getGoogleProductId() {
        return googleProductId;
    }

    public boolean isInActive() {
        return isInActive;
    }

    public void setDiscounts(List<SubscriptionPackageModel> discounts) {
        this.discounts = discounts;
    }
}
