/*
 * Holds the subscription history reply: the fields of SimpleResponseModel plus the "Data" array,
 * which Jackson reads into SubscriptionModel entries and skips any other key.
 */
package com.milatec.talvadex_android.model.users;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.milatec.talvadex_android.model.SimpleResponseModel;

import java.util.List;

/**
 * The user's subscription history.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserSubscriptionsModel extends SimpleResponseModel {

    /**
     * Stays null, not empty, when the reply has no Data key.
     */
    @JsonProperty("Data")
    private List<SubscriptionModel> subscriptions;

    public List<SubscriptionModel> getSubscriptions() {
        return subscriptions;
    }
}
