/*
 * Holds a doctor record read from PascalCase JSON keys and exposes it to Android data binding
 * through BaseObservable. Connection state lives in the nullable mIsConnected code.
 * getAddedToCareTeam, setAddedToCareTeam and convertToStatus each read or rewrite that code in a
 * different way, so a change to the code values must keep all three in step. The other members are
 * plain accessors plus one formatted specialty/state string.
 */
package com.milatec.talvadex_android.model.betterDoctorData;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.milatec.talvadex_android.helpers.TalvaDexUtils;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DoctorModel extends BaseObservable implements Serializable {

    @JsonProperty("DoctorId")
    private Long mDoctorId;
    @JsonProperty("DoctorUid")
    private String mDoctorUid;
    @JsonProperty("FirstName")
    private String mFirstName;
    @JsonProperty("LastName")
    private String mLastName;
    @JsonProperty("Title")
    private String mTitle;
    @JsonProperty("StateLong")
    private String mStateLong;
    @JsonProperty("StateShort")
    private String mStateShort;
    @JsonProperty("PhoneNumber")
    private String mPhoneNumber;
    @JsonProperty("Specialty")
    private String mSpecialty;
    /**
     * Parsed from a string whose pattern has no time-zone part, so the zone comes from the
     * mapper's settings.
     */
    @JsonProperty("DateAdded")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss")
    private Date mDateAdded;
    @JsonProperty("ImageUrl")
    private String mImageUrl;
    @JsonProperty("Npi")
    private String mNpi;
    @JsonProperty("DirectAddress")
    private String mDirectAddress;
    /**
     * Boxed, so a missing key stays null; getIsProUser turns that null into false.
     */
    @JsonProperty("IsProUser")
    private Boolean mIsProUser;

    @JsonProperty("FullNameWithTitle")
    private String mFullNameWithTitle;

    // Тип-статус записи
    // 0 (и null) - доктор не добавлен
    // 1 - добавлен, ждем подтверждения
    // 2 - добавлен
    @JsonProperty("IsConnected")
    private Integer mIsConnected;

    @Bindable
    @JsonIgnore
    public Boolean getAddedToCareTeam() {
        return mIsConnected != null && mIsConnected != 0;
    }

    @JsonIgnore
    public void setAddedToCareTeam() {
        mIsConnected = 2;
        // binding id of the addedToCareTeam property
        notifyPropertyChanged(3);
    }

    public Long getDoctorId() {
        return mDoctorId;
    }

    public void setDoctorId(Long doctorId) {
        mDoctorId = doctorId;
    }

    public String getDoctorUid() {
        return mDoctorUid;
    }

    public void setDoctorUid(String doctorUid) {
        mDoctorUid = doctorUid;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getStateLong() {
        return mStateLong;
    }

    public void setStateLong(String stateLong) {
        mStateLong = stateLong;
    }

    public String getStateShort() {
        return mStateShort;
    }

    public void setStateShort(String stateShort) {
        mStateShort = stateShort;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public String getSpecialty() {
        return mSpecialty;
    }

    public void setSpecialty(String specialty) {
        mSpecialty = specialty;
    }

    /**
     * Returns just the specialty when the short state is null or empty, otherwise "<specialty> /
     * <state>", e.g. "Cardiology / NY"; both parts pass through TalvaDexUtils.trimToEmpty first.
     */
    public String getSpecialtyWithShortState() {
        if (TextUtils.isEmpty(mStateShort))
            return TalvaDexUtils.trimToEmpty(mSpecialty);
        else
            return String.format("%s / %s", TalvaDexUtils.trimToEmpty(mSpecialty), TalvaDexUtils.trimToEmpty(mStateShort));
    }

    public Date getDateAdded() {
        return mDateAdded;
    }

    public void setDateAdded(Date dateAdded) {
        mDateAdded = dateAdded;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public String getNpi() {
        return mNpi;
    }

    public void setNpi(String npi) {
        mNpi = npi;
    }

    public String getDirectAddress() {
        return mDirectAddress;
    }

    public void setDirectAddress(String directAddress) {
        mDirectAddress = directAddress;
    }

    public Boolean getIsProUser() {
        // A null flag reads as false, so the returned Boolean is never null.
        return mIsProUser != null && mIsProUser;
    }

    public void setIsProUser(Boolean proUser) {
        mIsProUser = proUser;
    }

    public String getFullNameWithTitle() {
        return mFullNameWithTitle;
    }

    public void setFullNameWithTitle(String fullNameWithTitle) {
        mFullNameWithTitle = fullNameWithTitle;
    }

    public Integer getIsConnected() {
        return mIsConnected;
    }

    /**
     * Accepts any value; only 0, 1 and 2 have the meanings given in the comment on the field.
     */
    public void setIsConnected(Integer isConnected) {
        mIsConnected = isConnected;
    }

    /**
     * Collapses the code to a two-way flag: 1 (pending) maps to 1, and null, 0, 2 or any other
     * value map to 0, so a fully added doctor gives the same 0 as one not added.
     */
    public Integer convertToStatus(){
        if(mIsConnected == null){
            return 0;
        }
        else{
            return  (mIsConnected == 1) ? 1: 0;
        }
    }
}
