/*
 * Holds one entry of the subscription history. Jackson fills it from the capitalized keys Amount,
 * SubscriptionPeriodType, SubscriptionDate and ExpiryDate and skips any other key. A key missing
 * from the reply leaves its getter returning null. It is Serializable, so an entry can be put into
 * an Intent or a Bundle.
 */
package com.milatec.talvadex_android.model.users;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * One entry of the user's subscription history.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubscriptionModel implements Serializable {

    @JsonProperty("Amount")
    private String amount;

    @JsonProperty("SubscriptionPeriodType")
    private String subscriptionPeriodType;

    @JsonProperty("SubscriptionDate")
    private Date subscriptionDate;

    @JsonProperty("ExpiryDate")
    private Date expiryDate;

    public String getAmount() {
        return amount;
    }

    public String getSubscriptionPeriodType() {
        return subscriptionPeriodType;
    }

    public Date getSubscriptionDate() {
        return subscriptionDate;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }
}
