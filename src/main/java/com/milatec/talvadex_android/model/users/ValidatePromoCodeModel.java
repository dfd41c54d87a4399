/*
 * Holds the server's reply to a promo code check. It is a SimpleDataModel with a String payload
 * plus fields for validity, the promo code id, remaining claims, two discount figures, the
 * subscription package and its discounted variant, and a product id for each app store. Jackson
 * fills the annotated fields and skips unknown keys. period is the one field left out of JSON, so
 * it is set and read only in code.
 */
package com.milatec.talvadex_android.model.users;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.milatec.talvadex_android.model.SimpleDataModel;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ValidatePromoCodeModel extends SimpleDataModel<String> {

    /**
     * Store product ids for the Google and Apple platforms, kept side by side with no choice made
     * between them here.
     */
    @JsonProperty("GoogleProductId")
    private String googleProductId;
    @JsonProperty("AppleProductId")
    private String appleProductId;

    // id package
    @JsonProperty("SubscriptionPackageId")
    private Integer subscriptionPackageId;
    // id new price package
    @JsonProperty("SubscriptionPackageDiscountId")
    private Integer subscriptionPackageDiscountId;

    /**
     * Boxed, so it stays null when the key is absent. isValid() returns that null, and unboxing it
     * into a boolean would throw.
     */
    @JsonProperty("IsValid")
    private Boolean isValid;

    @JsonProperty("PromoCodeId")
    private Integer promoCodeId;

    /**
     * Float amount from "DiscountAmount", kept separate from the Integer discount below.
     */
    @JsonProperty("DiscountAmount")
    private Float discountAmount;

    @JsonProperty("RemainingClaims")
    private Integer remainingClaims;

    /**
     * Mapped from the key spelled exactly "Discunt".
     */
    @JsonProperty("Discunt")
    private Integer discount;

    /**
     * Never read from or written to JSON; it holds only what setPeriod stores.
     */
    @JsonIgnore
    private String period;

    public Boolean isValid() {
        return isValid;
    }

    public void setValid(Boolean valid) {
        isValid = valid;
    }

    public Integer getDiscount() {
        return discount;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }


    public Integer getPromoCodeId() {
        return promoCodeId;
    }

    public Integer getRemainingClaims() {
        return remainingClaims;
    }

    public void setPromoCodeId(Integer promoCodeId) {
        this.promoCodeId = promoCodeId;
    }

    public void setRemainingClaims(Integer remainingClaims) {
        this.remainingClaims = remainingClaims;
    }


    public Float getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Float discountAmount) {
        this.discountAmount = discountAmount;
    }

    public Integer getSubscriptionPackageId() {
        return subscriptionPackageId;
    }

    public void setSubscriptionPackageId(Integer subscriptionPackageId) {
        this.subscriptionPackageId = subscriptionPackageId;
    }

    public Integer getSubscriptionPackageDiscountId() {
        return subscriptionPackageDiscountId;
    }

    public void setSubscriptionPackageDiscountId(Integer subscriptionPackageDiscountId) {
        this.subscriptionPackageDiscountId = subscriptionPackageDiscountId;
    }

    public String getGoogleProductId() {
        return googleProductId;
    }

    public void setGoogleProductId(String googleProductId) {
        this.googleProductId = googleProductId;
    }

    public String getAppleProductId() {
        return appleProductId;
    }

    public void setAppleProductId(String appleProductId) {
        this.appleProductId = appleProductId;
    }
}
