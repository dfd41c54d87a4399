/*
 * Plain bean the sign-up screens fill through setters and Jackson writes out under the capitalized
 * keys of its annotations, skipping unknown keys when reading. Every field has a setter; all but
 * isProvider also have a getter, and isProvider is serialized from the field through its
 * annotation. dateOfBirth is kept out of JSON on the field and on both accessors, so only
 * birthdayString carries the birth date over the wire.
 */
package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * A new account as the sign-up screens collect it; sent whole as JSON to register. The birth date
 * is kept as a Date on the device and sent as the text the loaders put into "BirthdayString".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SignUpUserModel implements Serializable {

    @JsonProperty("FirstName")
    private String firstName;

    @JsonProperty("LastName")
    private String lastName;

    @JsonProperty("Email")
    private String email;

    @JsonProperty("PhoneNumber")
    private String phoneNumber;

    @JsonProperty("Password")
    private String password;

    /**
     * Sent beside Password; nothing in this class compares the two.
     */
    @JsonProperty("PasswordConfirmation")
    private String passwordConfirmation;

    /**
     * Set independently of dateOfBirth; this class never derives one from the other, so the two
     * can disagree.
     */
    @JsonProperty("BirthdayString")
    private String birthdayString;

    /**
     * Ignored in both directions, so a model read from JSON has null here even when BirthdayString
     * was present.
     */
    @JsonIgnore
    private Date dateOfBirth;

    @JsonProperty("Gender")
    private String gender;

    @JsonProperty("Npi")
    private String npi;

    /**
     * Has no getter, so its value leaves only through this annotated field.
     */
    @JsonProperty("IsProvider")
    private boolean isProvider;

    /**
     * A primitive, so a level never set is sent as 0, and likewise false for isProvider.
     */
    @JsonProperty("UserLevel")
    private int userLevel;

    /**
     * Receipt text is passed through unchanged; this class does not read it.
     */
    @JsonProperty("InAppPaymentReceipt")
    private String inAppPaymentReceipt;

    @JsonProperty("Code")
    private String code;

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPasswordConfirmation() {
        return passwordConfirmation;
    }

    public void setPasswordConfirmation(String passwordConfirmation) {
        this.passwordConfirmation = passwordConfirmation;
    }

    public String getBirthdayString() {
        return birthdayString;
    }

    public void setBirthdayString(String birthdayString) {
        this.birthdayString = birthdayString;
    }

    @JsonIgnore
    public Date getDateOfBirth() {
        return dateOfBirth;
    }

    /**
     * Annotated like the getter so neither accessor brings the property back into Jackson's view.
     */
    @JsonIgnore
    public void setDateOfBirth(Date dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNpi() {
        return npi;
    }

    public void setNpi(String npi) {
        this.npi = npi;
    }

    public void setIsProvider(boolean isProvider) {
        this.isProvider = isProvider;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getInAppPaymentReceipt() {
        return inAppPaymentReceipt;
    }

    public void setInAppPaymentReceipt(String inAppPaymentReceipt) {
        this.inAppPaymentReceipt = inAppPaymentReceipt;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
