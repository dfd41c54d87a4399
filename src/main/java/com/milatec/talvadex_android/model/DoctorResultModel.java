/*
 * Holds one doctor record read from JSON, where several fields accept alternate keys, and derives
 * display strings and a DoctorModel from it. Pro status and request status come from an attached
 * Doctor set in code, separately from the IsProUser and Status keys. Some getters turn null into
 * false, 0 or an empty string.
 */
package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.milatec.talvadex_android.helpers.TalvaDexUtils;
import com.milatec.talvadex_android.model.betterDoctorData.Doctor;
import com.milatec.talvadex_android.model.betterDoctorData.DoctorModel;

import java.io.Serializable;
import java.util.Date;

public class DoctorResultModel implements Serializable {

    private boolean mEnabled;

    @JsonProperty("IsDisputed")
    private String mIsDisputed;

    @JsonProperty("$id")
    private String mId;

    @JsonProperty("SessionToken")
    private String mSessionToken;

    /**
     * Reading accepts either DoctorUid or UserId; writing always uses DoctorUid.
     */
    @JsonAlias({"DoctorUid", "UserId"})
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
     * Reading accepts ImageUrl or ProfilePictureUrl; writing uses ImageUrl.
     */
    @JsonAlias("ProfilePictureUrl")
    @JsonProperty("ImageUrl")
    private String mImageUrl;

    @JsonProperty("Npi")
    private String mNpi;

    @JsonProperty("DirectAddress")
    private String mDirectAddress;

    @JsonProperty("UnixTime")
    private String mUnixTime;

    /**
     * Reading accepts DateAdded or CreatedDate in the given pattern; writing uses DateAdded.
     */
    @JsonAlias("CreatedDate")
    @JsonProperty("DateAdded")
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss", shape = JsonFormat.Shape.STRING)
    private Date mDateAdded;

    /**
     * Defaults to false when the key is absent, but a JSON null stores null, which getProUser
     * reads as false.
     */
    @JsonProperty("IsProUser")
    private Boolean IsProUser = false;

    /**
     * Stays null when absent; getStatus reports that as 0.
     */
    @JsonProperty("Status")
    private Integer Status;

    @JsonProperty("MilatecUserId")
    private Integer MilatecUserId;

    /**
     * Not bound to a JSON key by annotation; isPro and getDoctorStatus read it and fall back when
     * it is null.
     */
    private Doctor mDoctor;

    /**
     * Ignored by Jackson. Returns false without an attached Doctor, and otherwise the Doctor's own
     * flag, which can differ from the IsProUser key read by getProUser.
     */
    @JsonIgnore
    public boolean isPro(){
        if(mDoctor == null)
            return false;
        return mDoctor.isTalvadexDoctor();
    }

    /**
     * Null without an attached Doctor, unlike getStatus, which never returns null.
     */
    @JsonIgnore
    public Integer getDoctorStatus(){
        if(mDoctor == null)
            return null;
        return mDoctor.getRequestStatus();
    }

    /**
     * Copies the name, title, state, contact, specialty, date, image, NPI and direct-address
     * fields. The address is copied raw and may be null, unlike getDirectAddress. IsProUser is
     * always set false whatever this record holds, and fullNameWithTitle gets
     * getFirstNameAndLastName, e.g. "Ann Lee". Id, session token, status and the attached Doctor
     * are not carried over.
     */
    @JsonIgnore
    public DoctorModel toDoctorModel(){
        DoctorModel doctorModel = new DoctorModel();
        doctorModel.setDoctorUid(mDoctorUid);
        doctorModel.setFirstName(mFirstName);
        doctorModel.setLastName(mLastName);
        doctorModel.setTitle(mTitle);
        doctorModel.setStateLong(mStateLong);
        doctorModel.setStateShort(mStateShort);
        doctorModel.setPhoneNumber(mPhoneNumber);
        doctorModel.setSpecialty(mSpecialty);
        doctorModel.setDateAdded(mDateAdded);
        doctorModel.setImageUrl(mImageUrl);
        doctorModel.setNpi(mNpi);
        doctorModel.setDirectAddress(mDirectAddress);
        doctorModel.setIsProUser(false);
        doctorModel.setFullNameWithTitle(getFirstNameAndLastName());
        return doctorModel;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public String getIsDisputed() {
        return mIsDisputed;
    }

    public void setIsDisputed(String isDisputed) {
        mIsDisputed = isDisputed;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getSessionToken() {
        return mSessionToken;
    }

    public void setSessionToken(String sessionToken) {
        mSessionToken = sessionToken;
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

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public String getUnixTime() {
        return mUnixTime;
    }

    public void setUnixTime(String unixTime) {
        mUnixTime = unixTime;
    }

    public Date getDateAdded() {
        return mDateAdded;
    }

    public void setDateAdded(Date dateAdded) {
        mDateAdded = dateAdded;
    }

    public String getNpi() {
        return mNpi;
    }

    /**
     * Turns a missing address into an empty string so callers need no null check.
     */
    public String getDirectAddress() {
        if(mDirectAddress == null)
            return "";
        return mDirectAddress;
    }

    public void setDirectAddress(String directAddress) {
        mDirectAddress = directAddress;
    }

    public Doctor getDoctor() {
        return mDoctor;
    }

    public void setDoctor(Doctor doctor) {
        mDoctor = doctor;
    }

    /**
     * Null and false both give false.
     */
    public Boolean getProUser() {
        return IsProUser != null && IsProUser;
    }

    public void setProUser(Boolean proUser) {
        IsProUser = proUser;
    }

    /**
     * Null becomes 0, so callers cannot tell a missing status from a real 0.
     */
    public Integer getStatus() {
        return Status == null ? 0 : Status;
    }

    public void setStatus(Integer status) {
        Status = status;
    }

    public Integer getMilatecUserId() {
        return MilatecUserId;
    }

    public void setMilatecUserId(Integer milatecUserId) {
        MilatecUserId = milatecUserId;
    }

    /**
     * Joins the full name and title with a comma and a space; for parts the trim helper leaves as
     * Ann, Lee and MD, the result is "Ann Lee, MD".
     */
    public String getProfileTitle() {
        return String.format("%1$s, %2$s", getFirstNameAndLastName(), TalvaDexUtils.trimToEmpty(mTitle));
    }

    /**
     * Joins the two trimmed names with one space.
     */
    public String getFirstNameAndLastName() {
        return String.format("%1$s %2$s", TalvaDexUtils.trimToEmpty(mFirstName), TalvaDexUtils.trimToEmpty(mLastName));
    }

}
