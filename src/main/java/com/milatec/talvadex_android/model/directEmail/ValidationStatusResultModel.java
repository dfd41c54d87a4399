/*
 * Reads a numeric "Status" and an "Actions" list alongside its inherited result list of actions.
 * isAllResultsIsSuccess and getErrorMessage walk the result list, while isVerifiedActions walks
 * the separate "Actions" list, so their answers depend on which list the response fills.
 * getStatusEnum maps the numeric status onto the enum.
 */
package com.milatec.talvadex_android.model.directEmail;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.milatec.talvadex_android.model.SimpleDataModel;

import java.util.List;

/**
 * Response model of status of account verification
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ValidationStatusResultModel extends SimpleDataModel<List<ValidationStatusModel>> {
    public enum ValidationStatus {
        Pending,
        Approved,
        Rejected
    }

    @JsonProperty("Status")
    private Integer status;

    @JsonProperty("Actions")
    private List<ValidationStatusModel> actions;

    /**
     * Checks if all account validation actions are approved
     * @return true if all actions are approved. False if at least one action is rejected
     * null if at least one action is not responded
     */
    public Boolean isAllResultsIsSuccess() {
        // Starting at true means an empty result list returns true.
        Boolean response = true;
        for (ValidationStatusModel i : getResult()) {
            Boolean currentValue = i.getSuccess();
            // A false anywhere wins: for [true, null, false] the response goes true, then null,
            // then false, and the loop stops. Without a false, one null keeps the answer null. For
            // [null, true], the null sets the response to null and the continue then skips the
            // later true.
            if (currentValue == null || currentValue) {
                if (response == null || !response) continue;
                else if (currentValue == null) {
                    response = null;
                }
                else response = true;
            }
            else {
                response = false;
                break;
            }
        }
        return response;
    }

    /**
     * Return account validation action error message
     * @return String error message represents the rejection action
     */
    public String getErrorMessage() {
        for (ValidationStatusModel i : getResult()) {
            Boolean currentValue = i.getSuccess();
            // Returns the message of the first rejected action and skips actions with no response;
            // "" means none was rejected.
            if (currentValue != null && !currentValue) {
                return i.getMessage();
            }
        }
        return "";
    }

    /**
     *
     * @return ValidationStatus enum value
     */
    @JsonIgnore
    public ValidationStatusResultModel.ValidationStatus getStatusEnum() {
        // A missing Status counts as Rejected.
        if (status == null) {
            return ValidationStatusResultModel.ValidationStatus.Rejected;
        }
        switch (status) {
            case 0:
                return ValidationStatusResultModel.ValidationStatus.Pending;
            case 1:
                return ValidationStatusResultModel.ValidationStatus.Approved;
            case 2:
                return ValidationStatusResultModel.ValidationStatus.Rejected;
        }
        // Any code other than 0, 1 or 2 falls out of the switch; for example 3 also maps to
        // Rejected.
        return ValidationStatusResultModel.ValidationStatus.Rejected;
    }

    @JsonIgnore
    public boolean isVerifiedActions() {
        boolean response = false;
        // Null or empty Actions gives false; otherwise the result is true as soon as one action
        // has Success true, so [false, true] returns true.
        if (actions == null || actions.isEmpty()) {
            response = false;
        }
        else {
            for (ValidationStatusModel currentValue : actions) {
                if (currentValue.getSuccess() != null && currentValue.getSuccess()) {
                    response = true;
                    break;
                }
            }
        }
        return response;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<ValidationStatusModel> getActions() {
        return actions;
    }

    public void setActions(List<ValidationStatusModel> actions) {
        this.actions = actions;
    }
}
