/*
 * Holds one claim entry read by Jackson from a JSON object: a procedure code with its description,
 * service and beneficiary counts, and three average money amounts. Keys not listed here are
 * skipped because of ignoreUnknown, and each field has a plain getter and setter.
 */
package com.milatec.talvadex_android.model.betterDoctorData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClaimItem implements Serializable {

    /**
     * The numeric fields are primitives, so when a key is absent from the JSON the value stays 0
     * and cannot be told apart from a real zero.
     */
    @JsonProperty("avg_payment_amt")
    private double mAvgPaymentAmt;

    @JsonProperty("hcpcs")
    private String mHcpcs;

    @JsonProperty("hcpcs_description")
    private String mHcpcsDescription;

    /**
     * Counts are int, so Jackson rejects a JSON number outside the int range here rather than
     * wrapping it.
     */
    @JsonProperty("service_cnt")
    private int mServiceCnt;

    @JsonProperty("bene_uniq_cnt")
    private int mBeneUniqCnt;
    @JsonProperty("avg_allowed_amt")
    private double mAvgAllowedAmt;

    @JsonProperty("avg_charge_amt")
    private double mAvgChargeAmt;


    public double getAvgPaymentAmt() {
        return mAvgPaymentAmt;

    }

    public void setAvgPaymentAmt(double avgPaymentAmt) {
        mAvgPaymentAmt = avgPaymentAmt;
    }

    public String getHcpcs() {
        return mHcpcs;
    }

    public void setHcpcs(String hcpcs) {
        mHcpcs = hcpcs;
    }

    public String getHcpcsDescription() {
        return mHcpcsDescription;
    }

    public void setHcpcsDescription(String hcpcsDescription) {
        mHcpcsDescription = hcpcsDescription;
    }

    public int getServiceCnt() {
        return mServiceCnt;
    }

    public void setServiceCnt(int serviceCnt) {
        mServiceCnt = serviceCnt;
    }

    public int getBeneUniqCnt() {
        return mBeneUniqCnt;
    }

    public void setBeneUniqCnt(int beneUniqCnt) {
        mBeneUniqCnt = beneUniqCnt;
    }

    public double getAvgAllowedAmt() {
        return mAvgAllowedAmt;
    }

    public void setAvgAllowedAmt(double avgAllowedAmt) {
        mAvgAllowedAmt = avgAllowedAmt;
    }

    public double getAvgChargeAmt() {
        return mAvgChargeAmt;
    }

    public void setAvgChargeAmt(double avgChargeAmt) {
        mAvgChargeAmt = avgChargeAmt;
    }
}
