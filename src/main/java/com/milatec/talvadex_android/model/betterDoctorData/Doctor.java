/*
 * Maps one doctor record from JSON into nested practice, specialty, license, rating and other
 * lists, and builds display strings from them. The state readers look only at the first practice's
 * visit address, while the phone and email lookups walk every practice. The direct address and
 * home phone setters keep the first value they store and ignore later ones. The direct-address
 * flags, mIsTalvadexDoctor and requestStatus hold state that no @JsonProperty maps.
 */
package com.milatec.talvadex_android.model.betterDoctorData;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Doctor implements Serializable {
    /**
     * Filled from JSON or once through setDirectAddress; a non-null value here also makes
     * isDirectAddressRequestStarted report true.
     */
    @JsonProperty("DirectAddress")
    private String mDirectAddress;

    /**
     * Tracks a direct-address lookup; it is not tied to a JSON key by annotation and changes only
     * through the setters below.
     */
    private boolean mDirectAddressRequestStarted;

    private boolean mDirectAddressRequestFinished;

    /**
     * Read from either the "uid" or the "UserId" key, whichever the payload uses.
     */
    @JsonProperty("uid")
    @JsonAlias({"UserId", "uid"})
    private String mUid;

    @JsonProperty("npi")
    private String mNpi;

    @JsonProperty("profile")
    private ProfileItem mProfile;

    @JsonProperty("attribution_url")
    private String mAttributionUrl;

    @JsonProperty("HomePhoneNumber")
    private String mHomePhoneNumber;

    @JsonProperty("licenses")
    private ArrayList<License> mLicenses;

    @JsonProperty("practices")
    private List<PracticeItem> mPractices;

    @JsonProperty("educations")
    private ArrayList<EducationItem> mEducations;

    @JsonProperty("ratings")
    private ArrayList<RatingItem> mRatings;

    @JsonProperty("insurances")
    private ArrayList<DoctorInsurancePlan> mInsurances;

    @JsonProperty("specialties")
    private List<SpecialityItem> mSpecialties;

    @JsonProperty("hospital_affiliations")
    private ArrayList<HospitalAffiliationItem> mHospitalAffiliations;

    @JsonProperty("group_affiliations")
    private ArrayList<GroupAffiliationItem> mGroupAffiliations;

    @JsonProperty("claims")
    private ArrayList<ClaimItem> mClaims;

    private boolean mIsTalvadexDoctor;

    private Integer requestStatus;

    public String getDirectAddress() {
        return mDirectAddress;
    }

    /**
     * Write-once: the first non-null value sticks and later calls are ignored; passing null while
     * the field is still null leaves it null.
     */
    public void setDirectAddress(String directAddress) {
        if (mDirectAddress == null)
            mDirectAddress = directAddress;
    }

    public boolean isDirectAddressRequestFinished() {
        return mDirectAddressRequestFinished;
    }

    /**
     * Despite the name, this sets the finished flag, not the started one.
     */
    public void setDirectAddressRequested(boolean directAddressRequestFinished) {
        mDirectAddressRequestFinished = directAddressRequestFinished;
    }

    public boolean isDirectAddressRequestStarted() {
        // Reports started either when the flag was set or when an address is already known, so a
        // doctor that already has an address counts as started even if the flag was never set.
        return mDirectAddress != null || mDirectAddressRequestStarted;
    }

    public void setDirectAddressRequesteStarted(boolean directAddressRequestStarted) {
        this.mDirectAddressRequestStarted = directAddressRequestStarted;
    }

    /**
     * Joins the specialties with ", ", using each name and falling back to the description when
     * the name is null or empty. The separator test uses builder length, so entries that add empty
     * text before the first non-empty one add no leading comma. Example: names "Cardiology" and ""
     * with description "Internal Medicine" give "Cardiology, Internal Medicine".
     */
    public String getSpecialtiesAsString() {
        if (mSpecialties == null || mSpecialties.size() == 0)
            return "";
        StringBuilder builder = new StringBuilder();
        for (SpecialityItem item : mSpecialties) {
            if (builder.length() > 0) { // append comma only not first time
                builder.append(", ");
            }
            builder.append(TextUtils.isEmpty(item.getName()) ? item.getDescription() : item.getName());
        }
        return builder.toString();
    }

    public String getSpecialtiesAsStringWithShort() {
        if (mSpecialties == null || mSpecialties.size() == 0)
            return "";
        StringBuilder builder = new StringBuilder();
        for (SpecialityItem item : mSpecialties) {
            if (builder.length() > 0) { // append comma only not first time
                builder.append(", ");
            }
            // Unlike getSpecialtiesAsString, a name that is only whitespace also falls back to the
            // description, because it is trimmed before the emptiness check.
            builder.append(item.getName() == null || TextUtils.isEmpty(item.getName().trim()) ? item.getDescription() : item.getName());
        }
        String stringResult = builder.toString();
        String shortState = getShortState();
        // The short state is appended only when non-empty, e.g. "Cardiology" and "CA" become
        // "Cardiology / CA"; with no practices the bare specialty list is returned.
        if (!TextUtils.isEmpty(shortState))
            stringResult += String.format(" / %s", shortState);
        return stringResult;
    }

    /**
     * Uses only the first practice's visit address and puts the short name before the long one,
     * e.g. "CA, California"; returns "" when there are no practices or no address.
     */
    public String getStateFull() {
        if (mPractices == null || mPractices.size() == 0) {
            return "";
        } else {
            Address address = mPractices.get(0).getVisitAddress();
            if (address == null)
                return "";
            return String.format("%1$s, %2$s", address.getState(), address.getStateLong());
        }
    }

    public String getShortState() {
        // Wraps the lookup in a catch-all that logs through Timber and returns "", unlike
        // getStateFull and getLongState, which let exceptions escape.
        try {
            if (mPractices == null || mPractices.size() == 0) {
                return "";
            } else {
                Address address = mPractices.get(0).getVisitAddress();
                if (address == null)
                    return "";
                return address.getState();
            }
        } catch (Exception ex) {
            Timber.e(ex);
            return "";
        }
    }

    public String getLongState() {
        if (mPractices == null || mPractices.size() == 0) {
            return "";
        } else {
            Address address = mPractices.get(0).getVisitAddress();
            if (address == null)
                return "";
            return address.getStateLong();
        }
    }

    /**
     * Scans every phone of every practice and overwrites the result on each landline match (type
     * compared ignoring case, number non-empty), so the last such phone in list order is returned.
     * If none matches, the home phone is used, else "".
     */
    public String getFirstLandlinePhoneNumber() {
        String numbers = "";
        if (mPractices != null) {
            for (PracticeItem item : mPractices) {
                if (item.getPhones() != null) {
                    for (Phone phone : item.getPhones()) {
                        if (phone.getType().equalsIgnoreCase("landline") && !TextUtils.isEmpty(phone.getNumber())) {
                            numbers = phone.getNumber();
                        }
                    }
                }
            }
        }
        if (TextUtils.isEmpty(numbers) && mHomePhoneNumber != null && !TextUtils.isEmpty(mHomePhoneNumber))
            numbers = mHomePhoneNumber;
        return numbers;
    }

    public ArrayList<License> getLicenses() {
        return mLicenses;
    }

    public void setLicenses(ArrayList<License> licenses) {
        mLicenses = licenses;
    }

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        mUid = uid;
    }

    public String getNpi() {
        return mNpi;
    }

    public void setNpi(String npi) {
        mNpi = npi;
    }

    public String getAttributionUrl() {
        return mAttributionUrl;
    }

    public void setAttributionUrl(String attributionUrl) {
        mAttributionUrl = attributionUrl;
    }

    public List<PracticeItem> getPractices() {
        return mPractices;
    }

    public void setPractices(List<PracticeItem> practices) {
        mPractices = practices;
    }

    /**
     * Returns the email of the first practice in list order whose email is non-empty; returns ""
     * when there is none or the list is null.
     */
    public String getFirstPracticeEmail() {
        if (mPractices == null) {
            return "";
        }
        for (PracticeItem item : mPractices) {
            if (!TextUtils.isEmpty(item.getEmail())) {
                return item.getEmail();
            }
        }
        return "";
    }

    public ArrayList<EducationItem> getEducations() {
        return mEducations;
    }

    public void setEducations(ArrayList<EducationItem> educations) {
        mEducations = educations;
    }

    public ProfileItem getProfile() {
        return mProfile;
    }

    public void setProfile(ProfileItem profile) {
        mProfile = profile;
    }

    public ArrayList<RatingItem> getRatings() {
        return mRatings;
    }

    public void setRatings(ArrayList<RatingItem> ratings) {
        mRatings = ratings;
    }

    public ArrayList<DoctorInsurancePlan> getInsurances() {
        return mInsurances;
    }

    public void setInsurances(ArrayList<DoctorInsurancePlan> insurances) {
        mInsurances = insurances;
    }

    public List<SpecialityItem> getSpecialties() {
        return mSpecialties;
    }

    public void setSpecialties(List<SpecialityItem> specialties) {
        mSpecialties = specialties;
    }

    public ArrayList<HospitalAffiliationItem> getHospitalAffiliations() {
        return mHospitalAffiliations;
    }

    public void setHospitalAffiliations(ArrayList<HospitalAffiliationItem> hospitalAffiliations) {
        mHospitalAffiliations = hospitalAffiliations;
    }

    public ArrayList<GroupAffiliationItem> getGroupAffiliations() {
        return mGroupAffiliations;
    }

    public void setGroupAffiliations(ArrayList<GroupAffiliationItem> groupAffiliations) {
        mGroupAffiliations = groupAffiliations;
    }

    public ArrayList<ClaimItem> getClaims() {
        return mClaims;
    }

    public void setClaims(ArrayList<ClaimItem> claims) {
        mClaims = claims;
    }

    public boolean isTalvadexDoctor() {
        return mIsTalvadexDoctor;
    }

    public void setTalvadexDoctor(boolean talvadexDoctor) {
        mIsTalvadexDoctor = talvadexDoctor;
    }

    /**
     * Write-once like setDirectAddress, but keyed on emptiness: an empty string already stored is
     * also replaced, and the first non-empty value stays.
     */
    public void setmHomePhoneNumber(String mHomePhoneNumber) {
        if (TextUtils.isEmpty(this.mHomePhoneNumber))
            this.mHomePhoneNumber = mHomePhoneNumber;
    }

    public Integer getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(Integer requestStatus) {
        this.requestStatus = requestStatus;
    }
}
