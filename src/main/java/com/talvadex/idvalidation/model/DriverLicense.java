/*
 * Copies every field of a Mobile Vision Barcode.DriverLicense into a Serializable object of its
 * own. Names, address, license number, dates and document codes are kept as plain strings. Values
 * are set once in the constructor and only read afterwards, because the class has no setters.
 */
package com.talvadex.idvalidation.model;

import com.google.android.gms.vision.barcode.Barcode;

import java.io.Serializable;

public class DriverLicense implements Serializable {

    private String documentType; // AAMVA code indicating type of document
    /**
     * Name parts are stored separately; nothing here joins them.
     */
    private String firstName;
    private String middleName;
    private String lastName;
    private String gender;
    private String addressStreet;
    private String addressCity;
    private String addressState;
    private String addressZip;
    /**
     * Kept as text, so leading zeros or letters are preserved.
     */
    private String licenseNumber;
    /**
     * These dates are kept exactly as the decoded strings, with no parsing or format check, so
     * callers must handle the text themselves.
     */
    private String issueDate;
    private String expiryDate;
    private String birthDate;
    private String issuingCountry; // AAMVA code indicating issuing country

    /**
     * Copies the fourteen fields one for one by reference; a null argument throws
     * NullPointerException on the first read.
     */
    public DriverLicense(Barcode.DriverLicense driverLicense) {
        documentType = driverLicense.documentType;
        firstName = driverLicense.firstName;
        middleName = driverLicense.middleName;
        lastName = driverLicense.lastName;
        gender = driverLicense.gender;
        addressStreet = driverLicense.addressStreet;
        addressCity = driverLicense.addressCity;
        addressState = driverLicense.addressState;
        addressZip = driverLicense.addressZip;
        licenseNumber = driverLicense.licenseNumber;
        issueDate = driverLicense.issueDate;
        expiryDate = driverLicense.expiryDate;
        birthDate = driverLicense.birthDate;
        issuingCountry = driverLicense.issuingCountry;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getGender() {
        return gender;
    }

    public String getAddressStreet() {
        return addressStreet;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public String getAddressState() {
        return addressState;
    }

    public String getAddressZip() {
        return addressZip;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getIssuingCountry() {
        return issuingCountry;
    }

}
