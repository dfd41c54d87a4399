/*
 * Carries the result of ImmunizationsParser. The parser sets the error text only when the server
 * reports failure. If parsing throws before the end, success stays false and the list stays null.
 */
package com.milatec.talvadex_android.model.recordsData.immunization;

public class ImmunizationResult {

    private boolean mSuccess;
    private ImmunizationList mImmunizationList;
    private String error;

    public boolean isSuccess() {
        return mSuccess;
    }

    public void setSuccess(boolean success) {
        this.mSuccess = success;
    }

    public ImmunizationList getImmunizationList() {
        return mImmunizationList;
    }

    public void setImmunizationList(ImmunizationList immunizationList) {
        this.mImmunizationList = immunizationList;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
