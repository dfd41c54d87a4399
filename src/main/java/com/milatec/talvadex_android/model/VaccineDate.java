package com.milatec.talvadex_android.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A vaccine name with the date it was given, as listed under a vaccine's history.
 */
public class VaccineDate implements Serializable {

    private final String title;
    /**
     * Kept as passed, not copied.
     */
    private final Date date;

    public VaccineDate(String title, Date date) {
        this.title = title;
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public Date getDate() {
        return date;
    }
}
