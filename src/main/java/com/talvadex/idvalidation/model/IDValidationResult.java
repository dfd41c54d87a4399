package com.talvadex.idvalidation.model;

import java.io.Serializable;

/**
 * What a passed ID validation returns under "data": the licence read from the back of the card,
 * null when it could not be read.
 */
public class IDValidationResult implements Serializable {

    /**
     * Must be Serializable, like the result itself, because it travels in the result Intent.
     */
    private final DriverLicense license;

    public IDValidationResult(DriverLicense license) {
        this.license = license;
    }

    public DriverLicense getLicense() {
        return license;
    }
}
