/*
 * An insurance record that Jackson fills from JSON and data binding observes: each @Bindable
 * getter has a setter that stores the value and calls notifyPropertyChanged with a literal id.
 * Derived getters tied to a property name give network percentages that treat null as 0 and a
 * formatted creation date, store nothing, and are kept out of JSON by @JsonIgnore. deepCopy gives
 * an independent copy, and isNotValid reports whether any required field is missing.
 */
package com.milatec.talvadex_android.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.Gson;
import com.milatec.talvadex_android.helpers.StringUtils;
import com.milatec.talvadex_android.helpers.Utils;

import java.io.Serializable;
import java.util.Date;

public class InsuranceResultModel extends BaseObservable implements Serializable {
    @JsonProperty("InsuranceId")
    private Integer insuranceId;

    @JsonProperty("Provider")
    private String provider;

    @JsonProperty("InsuranceType")
    private String type;

    @JsonProperty("PolicyNumber")
    private String policyNumber;

    @JsonProperty("Employeer")
    private String employee;

    @JsonProperty("FullName")
    private String fullName;

    @JsonProperty("GroupNumber")
    private Long groupNumber;

    @JsonProperty("CoPayAmounts")
    private Long coPayAmounts;

    /**
     * Starts as a fresh instance rather than null, so isNotValid can read its amounts on a record
     * built with the constructor.
     */
    @JsonProperty("CoinsuranceAmounts")
    private CoinsuranceAmountModel coinsuranceAmounts = new CoinsuranceAmountModel();

    @JsonProperty("InNetwork")
    private Integer inNetwork;

    @JsonProperty("OutNetwork")
    private Integer outNetwork;

    /**
     * Read and written with this pattern: local time to the second, with no zone.
     */
    @JsonProperty("DateCreated")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss")
    private Date dateCreated;

    @JsonProperty("DateUpdated")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss")
    private Date dateUpdated;

    /**
     * No-argument constructor that Jackson uses to create an instance before filling the annotated
     * fields.
     */
    public InsuranceResultModel() {

    }


    @Bindable
    public Integer getInsuranceId() {
        return insuranceId;
    }

    public void setInsuranceId(Integer insuranceId) {
        this.insuranceId = insuranceId;
        notifyPropertyChanged(49);
    }

    @Bindable
    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
        notifyPropertyChanged(92);
    }

    @Bindable
    public String getType() {
        return type;
    }


    /**
     * Recomputed whenever type is reported changed; it maps the stored code through
     * InsuranceTypeEnum.getByCode, so "secondary" gives SECONDARY, and null, empty or unknown text
     * gives NONE.
     */
    @Bindable("type")
    @JsonIgnore
    public InsuranceTypeEnum getTypeEnum() {
        return InsuranceTypeEnum.getByCode(type);
    }

    public void setType(String type) {
        this.type = type;
        notifyPropertyChanged(119);
    }

    @Bindable
    public String getPolicyNumber() {
        return policyNumber;
    }

    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
        notifyPropertyChanged(87);
    }

    @Bindable
    public String getEmployee() {
        return employee;
    }

    public void setEmployee(String employee) {
        this.employee = employee;
        notifyPropertyChanged(31);
    }

    @Bindable
    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
        notifyPropertyChanged(42);
    }

    @Bindable
    public Long getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(Long groupNumber) {
        this.groupNumber = groupNumber;
        notifyPropertyChanged(44);
    }

    @Bindable
    public Long getCoPayAmounts() {
        return coPayAmounts;
    }

    public void setCoPayAmounts(Long coPayAmounts) {
        this.coPayAmounts = coPayAmounts;
        notifyPropertyChanged(17);
    }

    @Bindable
    public CoinsuranceAmountModel getCoinsuranceAmounts() {
        return coinsuranceAmounts;
    }

    public void setCoinsuranceAmounts(CoinsuranceAmountModel coinsuranceAmounts) {
        this.coinsuranceAmounts = coinsuranceAmounts;
        notifyPropertyChanged(18);
    }

    @Bindable
    public Integer getInNetwork() {
        return inNetwork;
    }

    /**
     * Treats a missing value as 0, so bindings get a number instead of null.
     */
    @Bindable("inNetwork")
    @JsonIgnore
    public Integer getInNetworkInt() {
        return inNetwork == null ? 0 : inNetwork;
    }

    /**
     * The remaining share out of 100: an inNetwork of 80 gives 20, and a null inNetwork gives 100.
     */
    @Bindable("inNetwork")
    @JsonIgnore
    public Integer getInNetworkIntReverse() {
        return 100 - getInNetworkInt();
    }

    public void setInNetwork(Integer inNetwork) {
        this.inNetwork = inNetwork;
        notifyPropertyChanged(46);
    }

    @Bindable
    public Integer getOutNetwork() {
        return outNetwork;
    }

    /**
     * Same null-to-0 rule as getInNetworkInt, applied to outNetwork.
     */
    @Bindable("outNetwork")
    @JsonIgnore
    public Integer getOutNetworkInt() {
        return outNetwork == null ? 0 : outNetwork;
    }

    /**
     * 100 minus getOutNetworkInt, so an outNetwork of 30 gives 70.
     */
    @Bindable("outNetwork")
    @JsonIgnore
    public Integer getOutNetworkIntReverse() {
        return 100 - getOutNetworkInt();
    }

    public void setOutNetwork(Integer outNetwork) {
        this.outNetwork = outNetwork;
        notifyPropertyChanged(80);
    }

    @Bindable
    public Date getDateCreated() {
        return dateCreated;
    }

    /**
     * Formats dateCreated with Utils.getFormattedDate_MonthDayYear each time it is read, and is
     * refreshed when dateCreated is reported changed.
     */
    @Bindable("dateCreated")
    @JsonIgnore
    public String getDateCreatedStr() {
        return Utils.getFormattedDate_MonthDayYear(dateCreated);
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
        notifyPropertyChanged(23);
    }

    @Bindable
    public Date getDateUpdated() {
        return dateUpdated;
    }

    public void setDateUpdated(Date dateUpdated) {
        this.dateUpdated = dateUpdated;
        notifyPropertyChanged(25);
    }

    /**
     * Round-trips this object through Gson JSON to build a new instance. Gson uses field names and
     * ignores the Jackson annotations, and it rebuilds nested objects such as coinsuranceAmounts,
     * so edits to the copy leave this one untouched.
     */
    @JsonIgnore
    public InsuranceResultModel deepCopy() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        return gson.fromJson(json, InsuranceResultModel.class);
    }

    /**
     * True when any text field is blank, any number is null, or any of the four coinsurance
     * amounts is null; the || chain stops at the first missing value.
     */
    public boolean isNotValid() {
        return StringUtils.isBlank(provider) ||
                StringUtils.isBlank(type) ||
                StringUtils.isBlank(policyNumber) ||
                StringUtils.isBlank(employee) ||
                StringUtils.isBlank(fullName) ||
                groupNumber == null ||
                coPayAmounts == null ||
                coinsuranceAmounts.getSpecialist() == null ||
                coinsuranceAmounts.getEmergencyRoom() == null ||
                coinsuranceAmounts.getUrgentCare() == null ||
                coinsuranceAmounts.getRx() == null ||
                inNetwork == null ||
                outNetwork == null;
    }
}
