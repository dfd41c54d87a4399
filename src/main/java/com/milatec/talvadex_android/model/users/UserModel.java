/*
 * Holds one user's profile as the server sends it, read and written by Jackson through the
 * JsonProperty keys, together with a few values derived from those fields. Most getters return a
 * field as stored. Some turn null into "" (birthday string, home city, state and address, last
 * four SSN) so callers can join them without checks. Others compute a result: the application type
 * from the provider flag and user level, the age from the birthday, a comma-joined home address,
 * and the first usable phone number. The instance's own fields are the only state, and no call
 * order is needed.
 */
package com.milatec.talvadex_android.model.users;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.milatec.talvadex_android.helpers.Utils;
import com.milatec.talvadex_android.model.betterDoctorData.Language;
import com.milatec.talvadex_android.model.betterDoctorData.SpecialityItem;
import com.milatec.talvadex_android.model.billing.ApplicationType;
import com.milatec.talvadex_android.model.billing.BillingInfoData;
import com.milatec.talvadex_android.model.billing.MembershipStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import us.zoom.androidlib.util.PhoneNumberUtil;

/**
 * Response keys with no matching property are skipped, so extra server fields don't make
 * deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserModel implements Serializable {

    /**
     * Named values for securityPreference; isTouchIdEnabled compares with the literal 1, which
     * equals SECURITY_TYPE_TOUCH_ID_ENABLED.
     */
    @SuppressWarnings("unused")
    public static final int SECURITY_TYPE_TOUCH_ID_ENABLED = 1;
    @SuppressWarnings("unused")
    public static final int SECURITY_TYPE_TOUCH_ID_DISABLED = 0;

    /**
     * Only input to getMembershipStatusBackup, which reports NoPayment while this is null.
     */
    private BillingInfoData mBillingInfoData;
    private boolean mEnabled;
    @JsonProperty("DirectRequested")
    private boolean mDirectRequested;
    @JsonProperty("IsValidated")
    private boolean mIsValidated;
    @JsonProperty("InitialPayment")
    private boolean mInitialPayment;
    @JsonProperty("HasDirect")
    private boolean mHasDirect;
    @SuppressWarnings({"unused", "FieldCanBeLocal"})
    @JsonProperty("UserLevel")
    private int mUserLevel;
    /**
     * Filled from the key spelled literally "$ref" and read only through getRef.
     */
    @JsonProperty("$ref")
    private int ref;
    @JsonProperty("UserName")
    private String userName;
    @JsonProperty("SomeInfo")
    private String someInfo;
    /**
     * Accepted on input under either "ExternalDirect" or "DirectAddress", and written out as
     * "ExternalDirect".
     */
    @JsonAlias({"ExternalDirect", "DirectAddress"})
    @JsonProperty("ExternalDirect")
    private String mExternalDirect;
    /**
     * Parsed from a string of the form year-month-day, a literal 'T', then hours:minutes:seconds;
     * the pattern has no zone or fraction part. This field has a getter but no setter.
     */
    @JsonProperty("SubscriptionExpires")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss")
    private Date subscriptionExpires;
    @JsonProperty("UserId")
    private int mUserId;
    @JsonProperty("IsFreezed")
    private boolean isFreezed;

    /**
     * Boxed so an absent value stays null rather than 0; getGenderEnum passes it unchanged to
     * GenderEnum.findById.
     */
    @JsonProperty("Gender")
    private Integer gender;
    @JsonProperty("CreatedDate")
    private long CreatedDate;
    /**
     * Both isEmailNotificationEnabled and isPushNotificationEnabled test this one value for 0, so
     * they always return the same answer.
     */
    @JsonProperty("NotificationPreference")
    private long notificationPreference;
    /**
     * Read by isTouchIdEnabled, where only 1 means enabled.
     */
    @JsonProperty("SecurityPreference")
    private long securityPreference;
    @JsonProperty("Type")
    private long type;
    @JsonProperty("Birthday")
    private Date birthday;
    /**
     * Kept apart from birthday; no method derives one from the other.
     */
    @JsonProperty("BirthdayString")
    private String birthdayString;
    @JsonProperty("WatchdogNumber")
    private long watchdogNumber;
    @JsonProperty("HomeState")
    private String homeState;
    @JsonProperty("HomePhoneNumber")
    private String homePhoneNumber;
    @JsonProperty("HomeAddressOne")
    private String homeAddressOne;
    @JsonProperty("HomeAddressTwo")
    private String homeAddressTwo;
    @JsonProperty("Email")
    private String email;
    @JsonProperty("IsProvider")
    private boolean isProvider;
    @JsonProperty("IsAccepted")
    private boolean isAccepted;
    @JsonProperty("IsProxy")
    private boolean isProxy;
    @JsonProperty("FullName")
    private String fullName;
    @JsonProperty("UserPin")
    private String userPin;

    @JsonProperty("Handle")
    private String handle;
    @JsonProperty("ProfilePictureUrl")
    private String profilePictureUrl;
    @JsonProperty("ProfilePictureUrl200")
    private String profilePictureUrl200;
    @JsonProperty("FirstName")
    private String firstName;
    @JsonProperty("LastName")
    private String lastName;
    @JsonProperty("DoneWithOnBoarding")
    private boolean doneWithOnBoarding;
    // Work
    @JsonProperty("WorkState")
    private String workState;
    @JsonProperty("WorkPhoneNumber")
    private String workPhoneNumber;
    @JsonProperty("WorkAddressOne")
    private String workAddressOne;
    @JsonProperty("WorkAddressTwo")
    private String workAddressTwo;
    @JsonProperty("WorkAddress")
    private String workAddress;
    @JsonProperty("WorkCity")
    private String workCity;
    @JsonProperty("WorkZip")
    private String workZip;
    // Home
    @JsonProperty("HomeAddress")
    private String homeAddress;
    @JsonProperty("HomeCity")
    private String homeCity;
    @JsonProperty("HomeZip")
    private String homeZip;
    @JsonProperty("Ethnicity")
    private String ethnicity;
    /**
     * Mapped from the "Ssn" key; getLast4SSN returns "" in place of null.
     */
    @JsonProperty("Ssn")
    private String last4SSN;
    @JsonProperty("TimeZoneId")
    private String timeZoneId;
    @JsonProperty("Npi")
    private String npi;

    @JsonProperty("DirectDomain")
    private String directDomain;

    @JsonProperty("SignatureId")
    private int mSignatureId;
    @JsonProperty("HasSignature")
    private boolean mHasSignature;

    @JsonProperty("IsUsernameCreated")
    private boolean IsUsernameCreated;

    /**
     * The JSON key is spelled "Specialities". This list and Languages have getters but no setters,
     * so they are filled only by deserialization.
     */
    @JsonProperty("Specialities")
    private ArrayList<SpecialityItem> mSpecialties;
    @JsonProperty("Languages")
    private ArrayList<Language> mLanguages;
    @JsonProperty("Experience")
    private String experience;
    @JsonProperty("Status")
    private Integer mStatus;

    // Gett-Setters

    public BillingInfoData getBillingInfoData() {
        return mBillingInfoData;
    }

    public void setBillingInfoData(BillingInfoData billingInfoData) {
        mBillingInfoData = billingInfoData;
    }

    @SuppressWarnings("unused")
    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean isEnabled) {
        mEnabled = isEnabled;
    }

    @SuppressWarnings("unused")
    public boolean getDirectRequested() {
        return mDirectRequested;
    }

    public void setDirectRequested(boolean mDirectRequested) {
        this.mDirectRequested = mDirectRequested;
    }

    @SuppressWarnings("unused")
    public boolean getIsValidated() {
        return mIsValidated;
    }

    public void setIsValidated(boolean isValidated) {
        mIsValidated = isValidated;
    }

    public boolean getInitialPayment() {
        return mInitialPayment;
    }

    @SuppressWarnings("unused")
    public boolean getHasDirect() {
        return mHasDirect;
    }

    public void setHasDirect(boolean mHasDirect) {
        this.mHasDirect = mHasDirect;
    }

    /**
     * JsonIgnore stops this derived flag from being written as a property of its own. It is true
     * only for exactly 1, so 0 and any other value count as disabled.
     */
    @JsonIgnore
    public boolean isTouchIdEnabled() {
        // 0-disabled, 1-enabled
        return this.securityPreference == 1;
    }

    /**
     * True only for 0, so 1 or any other nonzero value means disabled.
     */
    @JsonIgnore
    public boolean isEmailNotificationEnabled() {
        // 0-enabled, 1-disabled
        return this.notificationPreference == 0;
    }

    /**
     * Same field and same test as the email check above.
     */
    @JsonIgnore
    public boolean isPushNotificationEnabled() {
        // 0-enabled, 1-disabled
        return this.notificationPreference == 0;
    }

    @SuppressWarnings("WeakerAccess")
    public int getUserLevel() {
        return mUserLevel;
    }

    public void setUserLevel(int userLevel) {
        mUserLevel = userLevel;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    @SuppressWarnings("unused")
    public String getSomeInfo() {
        return someInfo;
    }

    @SuppressWarnings("unused")
    public void setSomeInfo(String someInfo) {
        this.someInfo = someInfo;
    }

    @SuppressWarnings("unused")
    public String getEmail() {
        return email;
    }

    @SuppressWarnings("unused")
    public void setEmail(String email) {
        this.email = email;
    }

    @SuppressWarnings("unused")
    public long getType() {
        return type;
    }

    @SuppressWarnings("unused")
    public void setType(long type) {
        this.type = type;
    }

    @SuppressWarnings("unused")
    public long getNotificationPreference() {
        return notificationPreference;
    }

    @SuppressWarnings("unused")
    public void setNotificationPreference(long notificationPreference) {
        this.notificationPreference = notificationPreference;
    }

    @SuppressWarnings("unused")
    public long getSecurityPreference() {
        // 0-disabled, 1-enabled
        return securityPreference;
    }

    @SuppressWarnings("unused")
    public void setSecurityPreference(long securityPreference) {
        // 0-disabled, 1-enabled
        this.securityPreference = securityPreference;
    }

    public Date getSubscriptionExpires() {
        return subscriptionExpires;
    }

    public String getNpi() {
        return npi;
    }

    /**
     * A provider always maps to Pro, whatever the level. Otherwise the level decides: 5 gives Plus
     * and 3 gives Pro, while 0, 4 and any other value give Basic. For example, level 3 with
     * isProvider false gives Pro, and level 7 gives Basic.
     */
    @SuppressWarnings("unused")
    public ApplicationType getApplicationType() {
        if (isProvider) return ApplicationType.Pro;
        switch (mUserLevel) {
            // Default sits on top of case 0 and falls through into it, so unknown levels return
            // Basic.
            default:
            case 0:
                return ApplicationType.Basic;
            case 5:
                return ApplicationType.Plus;
            case 3:
                return ApplicationType.Pro;
            case 4:
                return ApplicationType.Basic;
        }
    }

    public void setIsProvider(boolean isProvider) {
        this.isProvider = isProvider;
    }

    public boolean getIsAccepted() {
        return isAccepted;
    }

    public void setIsAccepted(boolean isAccepted) {
        this.isAccepted = isAccepted;
    }

    public boolean getIsProxy() {
        return isProxy;
    }

    public void setIsProxy(boolean isProxy) {
        this.isProxy = isProxy;
    }

    @SuppressWarnings("unused")
    public String getFullName() {
        return fullName;
    }

    @SuppressWarnings("unused")
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    @SuppressWarnings("unused")
    public String getUserPin() {
        return userPin;
    }

    @SuppressWarnings("unused")
    public void setUserPin(String userPin) {
        this.userPin = userPin;
    }

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }

    public void setProfilePictureUrl(String profilePictureUrl) {
        this.profilePictureUrl = profilePictureUrl;
    }

    public String getProfilePictureUrl200() {
        return profilePictureUrl200;
    }

    public void setProfilePictureUrl200(String profilePictureUrl200) {
        this.profilePictureUrl200 = profilePictureUrl200;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @SuppressWarnings("unused")
    public long getCreatedDate() {
        return CreatedDate;
    }

    @SuppressWarnings("unused")
    public void setCreatedDate(long createdDate) {
        CreatedDate = createdDate;
    }

    /**
     * TextUtils.isEmpty covers both null and "", so the result is never null.
     */
    public String getBirthdayString() {
        if (TextUtils.isEmpty(birthdayString)) return "";
        return birthdayString;
    }

    @SuppressWarnings("unused")
    public void setBirthdayString(String birthdayString) {
        this.birthdayString = birthdayString;
    }

    public Date getBirthday() {
        return birthday;
    }

    /**
     * Passes birthday to the Utils formatter as is, including when it is null.
     */
    @SuppressWarnings("WeakerAccess")
    public String getDisplayBirthday() {
        return Utils.getFormattedDate_MonthDayYear(this.birthday);
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    /**
     * Returns 0 when no birthday is set. Both calendars use the device's default time zone and
     * locale.
     */
    @SuppressWarnings("unused")
    public int getAge() {
        if (birthday == null) return 0;

        Calendar calendarServer = Calendar.getInstance();
        Calendar calendarUser = Calendar.getInstance();
        calendarUser.setTime(birthday);

        // Subtracts the years, then takes off one more if today's day of year is still before the
        // birthday's. For example, a birthday on day 200 from 30 years ago, checked on day 150,
        // gives 30 - 1 = 29.
        return (calendarServer.get(Calendar.YEAR) - calendarUser.get(Calendar.YEAR))
                - (calendarServer.get(Calendar.DAY_OF_YEAR) < calendarUser.get(Calendar.DAY_OF_YEAR) ? 1 : 0);
    }

    public Integer getGender() {
        return gender;
    }


    /**
     * Lookup of the raw, possibly null, gender id is left to GenderEnum.findById.
     */
    public GenderEnum getGenderEnum() {
        return GenderEnum.findById(gender);
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    /**
     * Returns null when no enum matches; otherwise returns the name the enum resolves through the
     * Context.
     */
    @SuppressWarnings("WeakerAccess")
    public String getGenderStr(Context context) {
        GenderEnum gender = getGenderEnum();
        if (gender == null) return null;
        return gender.getName(context);
    }

    @SuppressWarnings("unused")
    public boolean getDoneWithOnBoarding() {
        return doneWithOnBoarding;
    }

    @SuppressWarnings("unused")
    public void setDoneWithOnBoarding(boolean doneWithOnBoarding) {
        this.doneWithOnBoarding = doneWithOnBoarding;
    }

    public String getWorkAddressOne() {
        return workAddressOne;
    }

    public void setWorkAddressOne(String workAddressOne) {
        this.workAddressOne = workAddressOne;
    }

    public String getWorkAddressTwo() {
        return workAddressTwo;
    }

    public void setWorkAddressTwo(String workAddressTwo) {
        this.workAddressTwo = workAddressTwo;
    }

    public String getWorkCity() {
        return workCity;
    }

    public void setWorkCity(String workCity) {
        this.workCity = workCity;
    }

    public String getWorkZip() {
        return workZip;
    }

    public void setWorkZip(String workZip) {
        this.workZip = workZip;
    }

    public String getWorkState() {
        return workState;
    }

    public void setWorkState(String workState) {
        this.workState = workState;
    }

    public String getWorkPhoneNumber() {
        return workPhoneNumber;
    }

    public void setWorkPhoneNumber(String workPhoneNumber) {
        this.workPhoneNumber = workPhoneNumber;
    }

    @SuppressWarnings("unused")
    public long getWatchdogNumber() {
        return watchdogNumber;
    }

    @SuppressWarnings("unused")
    public void setWatchdogNumber(long watchdogNumber) {
        this.watchdogNumber = watchdogNumber;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    public String getHomeAddressOne() {
        return homeAddressOne;
    }

    public void setHomeAddressOne(String homeAddressOne) {
        this.homeAddressOne = homeAddressOne;
    }

    public String getHomeAddressTwo() {
        return homeAddressTwo;
    }

    public void setHomeAddressTwo(String homeAddressTwo) {
        this.homeAddressTwo = homeAddressTwo;
    }

    /**
     * Home city, state and address return "" for null, which lets getFullHomeAddress test them
     * with TextUtils.isEmpty. Zip and phone don't do this.
     */
    public String getHomeCity() {
        return homeCity == null ? "" : homeCity;
    }

    public void setHomeCity(String homeCity) {
        this.homeCity = homeCity;
    }

    public String getHomeZip() {
        return homeZip;
    }

    public void setHomeZip(String homeZip) {
        this.homeZip = homeZip;
    }

    public String getHomeState() {
        return homeState == null ? "" : homeState;
    }

    public void setHomeState(String homeState) {
        this.homeState = homeState;
    }

    public String getHomePhoneNumber() {
        return homePhoneNumber;
    }

    public void setHomePhoneNumber(String homePhoneNumber) {
        this.homePhoneNumber = homePhoneNumber;
    }

    public String getEthnicity() {
        return ethnicity;
    }

    public void setEthnicity(String ethnicity) {
        this.ethnicity = ethnicity;
    }

    public String getHomeAddress() {
        return homeAddress == null ? "" : homeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    @SuppressWarnings("unused")
    public boolean getIsFreezed() {
        return isFreezed;
    }

    @SuppressWarnings("unused")
    public void setIsFreezed(boolean isFreezed) {
        this.isFreezed = isFreezed;
    }

    @SuppressWarnings("unused")
    public String getTimeZoneId() {
        return timeZoneId;
    }

    @SuppressWarnings("unused")
    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    @SuppressWarnings("unused")
    public int getRef() {
        return ref;
    }

    public String getExternalDirect() {
        return mExternalDirect;
    }

    public void setExternalDirect(String externalDirect) {
        mExternalDirect = externalDirect;
    }

    /**
     * Joins state, then city, then street address, skipping empty parts and putting ", " only
     * between parts that are present. For example, state "X", an empty city and address "Y" give
     * "X, Y"; if all three are empty the result is "".
     */
    @SuppressWarnings("WeakerAccess")
    public String getFullHomeAddress() {
        String fullAddress = "";
        if (!TextUtils.isEmpty(getHomeState()))
            fullAddress = getHomeState();
        if (!TextUtils.isEmpty(getHomeCity())) {
            if (!TextUtils.isEmpty(fullAddress)) fullAddress += ", ";
            fullAddress += getHomeCity();
        }
        if (!TextUtils.isEmpty(getHomeAddress())) {
            if (!TextUtils.isEmpty(fullAddress)) fullAddress += ", ";
            fullAddress += getHomeAddress();
        }
        return fullAddress;
    }

    /**
     * Returns Paid for every user without reading billing data; the billing-based rules are in
     * getMembershipStatusBackup.
     */
    public MembershipStatus getMembershipStatus() {
        return MembershipStatus.Paid;
    }

    /**
     * Checks in order: no billing data gives NoPayment, and the expired flag or a missing end date
     * gives End. Only after these does it count the days left.
     */
    @SuppressWarnings("unused")
    public MembershipStatus getMembershipStatusBackup() {
        if (mBillingInfoData == null) return MembershipStatus.NoPayment;
        if (mBillingInfoData.getIsExpired()) return MembershipStatus.End;
        if (mBillingInfoData.getEndDate() == null) return MembershipStatus.End;
        long daysRemaining = Utils.getDiffDaysWithToday(mBillingInfoData.getEndDate());
        // 30 or fewer days left gives Ending, so 30 gives Ending and 31 gives Paid.
        return daysRemaining <= 30 ? MembershipStatus.Ending : MembershipStatus.Paid;
    }

    public String getLast4SSN() {
        return last4SSN != null ? last4SSN : "";
    }

    public void setLast4SSN(String last4SSN) {
        this.last4SSN = last4SSN;
    }

    /**
     * Tries home first, then work. A number is skipped when it is null, empty, or the text "null"
     * in any letter case. Returns "" when neither is usable.
     */
    @SuppressWarnings("WeakerAccess")
    public String getAnyPhoneNumber() {
        if (homePhoneNumber != null && !homePhoneNumber.isEmpty()
                && !homePhoneNumber.equalsIgnoreCase("null")) return homePhoneNumber;
        if (workPhoneNumber != null && !workPhoneNumber.isEmpty()
                && !workPhoneNumber.equalsIgnoreCase("null")) return workPhoneNumber;
        return "";
    }

    /**
     * The value passed to the formatter may be "" when no usable number was found.
     */
    public String getAnyPhoneNumberFormatted() {
        return PhoneNumberUtil.formatDisplayPhoneNumber(getAnyPhoneNumber());
    }

    public int getmSignatureId() {
        return mSignatureId;
    }

    public void setmSignatureId(int mSignatureId) {
        this.mSignatureId = mSignatureId;
    }

    public boolean ismHasSignature() {
        return mHasSignature;
    }

    public void setmHasSignature(boolean mHasSignature) {
        this.mHasSignature = mHasSignature;
    }

    public boolean isUsernameCreated() {
        return IsUsernameCreated;
    }

    public void setUsernameCreated(boolean usernameCreated) {
        IsUsernameCreated = usernameCreated;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this model.
     */
    public ArrayList<SpecialityItem> getmSpecialties() {
        return mSpecialties;
    }

    public ArrayList<Language> getmLanguages() {
        return mLanguages;
    }

    public String getExperience() {
        return experience;
    }

    public Integer getStatus() {
        return mStatus;
    }

    public void setStatus(Integer mStatus) {
        this.mStatus = mStatus;
    }

    public String getDirectDomain() {
        return directDomain;
    }

    public void setDirectDomain(String directDomain) {
        this.directDomain = directDomain;
    }
}
