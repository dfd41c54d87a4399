/*
 * Models one medication record as a RecordResultModel: a product, dose and rate quantities, a date
 * range, a prescriber name and five coded RecordSimpleData attributes, all read by Jackson through
 * the annotated private fields. Each field has a plain getter and setter that store and return the
 * value unchanged. Unlike the allergy and lab models, it does not override getDescription, so
 * whatever text that method gives comes from RecordResultModel.
 */
package com.milatec.talvadex_android.model.recordsData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown=true)
public class RecordMedicationsModel extends RecordResultModel implements Serializable {
    @JsonProperty("Product")
    private RecordProductModel mProduct;

    /**
     * Dose and rate share the RecordQuantityModel type but come from separate keys, and neither is
     * derived from the other.
     */
    @JsonProperty("DoseQuantity")
    private RecordQuantityModel mDoseQuantity;

    @JsonProperty("RateQuantity")
    private RecordQuantityModel mRateQuantity;

    @JsonProperty("DateRange")
    private RecordDateRange mRecordDateRange;

    /**
     * A plain string, unlike the structured fields around it; it is null when the key is absent.
     */
    @JsonProperty("Prescriber")
    private String mPrescriber;

    /**
     * These five coded attributes are independent of each other, and each stays null when its key
     * is absent.
     */
    @JsonProperty("Precondition")
    private RecordSimpleData mPrecondition;

    @JsonProperty("Reason")
    private RecordSimpleData mReason;

    @JsonProperty("Vehicle")
    private RecordSimpleData mVehicle;

    @JsonProperty("Administration")
    private RecordSimpleData mAdministration;

    @JsonProperty("Route")
    private RecordSimpleData mRoute;

    public String getPrescriber() {
        return mPrescriber;
    }

    public void setPrescriber(String mPrescriber) {
        this.mPrescriber = mPrescriber;
    }

    public RecordDateRange getRecordDateRange() {
        return mRecordDateRange;
    }

    public void setRecordDateRange(RecordDateRange mRecordDateRange) {
        this.mRecordDateRange = mRecordDateRange;
    }

    public RecordProductModel getProduct() {
        return mProduct;
    }

    public void setProduct(RecordProductModel mProduct) {
        this.mProduct = mProduct;
    }

    public RecordQuantityModel getDoseQuantity() {
        return mDoseQuantity;
    }

    public void setDoseQuantity(RecordQuantityModel mDoseQuantity) {
        this.mDoseQuantity = mDoseQuantity;
    }

    public RecordQuantityModel getRateQuantity() {
        return mRateQuantity;
    }

    public void setRateQuantity(RecordQuantityModel mRateQuantity) {
        this.mRateQuantity = mRateQuantity;
    }

    public RecordSimpleData getPrecondition() {
        return mPrecondition;
    }

    public void setPrecondition(RecordSimpleData mPrecondition) {
        this.mPrecondition = mPrecondition;
    }

    public RecordSimpleData getReason() {
        return mReason;
    }

    public void setReason(RecordSimpleData mReason) {
        this.mReason = mReason;
    }

    public RecordSimpleData getVehicle() {
        return mVehicle;
    }

    public void setVehicle(RecordSimpleData mVehicle) {
        this.mVehicle = mVehicle;
    }

    public RecordSimpleData getAdministration() {
        return mAdministration;
    }

    public void setAdministration(RecordSimpleData mAdministration) {
        this.mAdministration = mAdministration;
    }

    public RecordSimpleData getRoute() {
        return mRoute;
    }

    public void setRoute(RecordSimpleData mRoute) {
        this.mRoute = mRoute;
    }
}
