// Stand-in for play-services-vision's Barcode (com.google.android.gms.vision.barcode), which no
// registry serves: the fields of a driver license the app copies from a scanned barcode.
package com.google.android.gms.vision.barcode;

public class Barcode {

    public static class DriverLicense {
        public String documentType;
        public String firstName;
        public String middleName;
        public String lastName;
        public String gender;
        public String addressStreet;
        public String addressCity;
        public String addressState;
        public String addressZip;
        public String licenseNumber;
        public String issueDate;
        public String expiryDate;
        public String birthDate;
        public String issuingCountry;
    }
}
