/*
 * Holds one education entry of a doctor as read by Jackson: school name, degree and graduation
 * year. Unknown keys are skipped, and each field has plain accessors.
 */
package com.milatec.talvadex_android.model.betterDoctorData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EducationItem implements Serializable {

    @JsonProperty("school")
    private String mSchool;

    @JsonProperty("degree")
    private String mDegree;

    /**
     * Kept as a String, so the year is not validated or parsed as a number here.
     */
    @JsonProperty("graduation_year")
    private String mGraduationYear;

    public String getDegree() {
        return mDegree;
    }

    public void setDegree(String degree) {
        mDegree = degree;
    }

    public String getSchool() {
        return mSchool;
    }

    public void setSchool(String school) {
        mSchool = school;
    }

    public String getGraduationYear() {
        return mGraduationYear;
    }

    public void setGraduationYear(String graduationYear) {
        mGraduationYear = graduationYear;
    }
}
