/*
 * A purchase record that Jackson maps to and from JSON, with each field bound to a capitalized key
 * such as "Receipt" or "PromoCodeId". The validate flag is kept out of JSON in both directions.
 */
package com.milatec.talvadex_android.helpers.billing;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Extra keys in incoming JSON are skipped instead of making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OnePurchase2 implements Serializable {

  @JsonProperty("Receipt")
  private String receipt;
  /**
   * The boxed Float and Integer fields stay null when their key is missing, rather than defaulting
   * to zero.
   */
  @JsonProperty("Amount")
  private Float amount;
  @JsonProperty("Type")
  private String type;
  @JsonProperty("SubscriptionPeriodType")
  private String subscriptionPeriodType;

  @JsonProperty("SubscriptionType")
  private String subscriptionType;
  @JsonProperty("PromoCodeId")
  private Integer promoCodeId;
  /**
   * The field and both of its accessors are marked ignored, so no Jackson path reads or writes it,
   * and it starts null.
   */
  @JsonIgnore
  private Boolean validate;

  public String getReceipt() {
    return receipt;
  }

  public void setReceipt(String receipt) {
    this.receipt = receipt;
  }

  public Float getAmount() {
    return amount;
  }

  public void setAmount(Float amount) {
    this.amount = amount;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getSubscriptionPeriodType() {
    return subscriptionPeriodType;
  }

  public void setSubscriptionPeriodType(String subscriptionPeriodType) {
    this.subscriptionPeriodType = subscriptionPeriodType;
  }

  public String getSubscriptionType() {
    return subscriptionType;
  }

  public void setSubscriptionType(String subscriptionType) {
    this.subscriptionType = subscriptionType;
  }

  public Integer getPromoCodeId() {
    return promoCodeId;
  }

  public void setPromoCodeId(Integer promoCodeId) {
    this.promoCodeId = promoCodeId;
  }

  @JsonIgnore
  public Boolean getValidate() {
    return validate;
  }

  @JsonIgnore
  public void setValidate(Boolean validate) {
    this.validate = validate;
  }
}
