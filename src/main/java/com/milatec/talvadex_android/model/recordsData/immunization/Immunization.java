/*
 * Represents one immunization entry mapped from JSON by Jackson. Its resourceType marks it as a
 * given vaccine or a recommendation. The derived getters walk the recommendation Descriptions and
 * their DescriptionItems. Each item's readable identifier is matched, ignoring case, against fixed
 * labels to find the dose number, the due dates and the next vaccine name. The list is walked in
 * order, so for the dose and date labels the last matching item wins. Every caret-delimited code
 * is shown through the same text between the first two '^'.
 */
package com.milatec.talvadex_android.model.recordsData.immunization;

import android.util.Pair;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.helpers.Utils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Unknown JSON properties are ignored, so extra fields from the server do not fail
 * deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Immunization implements Serializable {

    /**
     * ImmunizationList compares resourceType with these two values, ignoring case, to split
     * history from needed vaccines.
     */
    public static final String ImmunizationResourceType = "Immunization";
    public static final String ImmunizationRecommendationResourceType = "ImmunizationRecommendation";

    /**
     * Labels matched, ignoring case, against getReadableObservationIdentifier of each
     * recommendation item.
     */
    private static final String ArgDateVaccineDue = "Date Vaccine Due";
    private static final String ArgEarliestDateToGive = "Earliest Date to Give";
    private static final String ArgVaccineDueNextDoseNumber = "Vaccine Due Next Dose Number";
    private static final String ArgNumberDosesPrimarySeries = "Number of Doses in Primary Series";
    private static final String ArgVaccineDueNext = "Vaccine Due Next";
    private static final String ArgNoVaccineAdministered = "No Vaccine Administered";

    @JsonProperty("resourceType")
    private String mResourceType;

    @JsonProperty("identifier")
    private String mIdentifier;

    @JsonProperty("status")
    private String mStatus;

    @JsonProperty("date")
    private Date mDate;

    @JsonProperty("patient")
    private String mPatient;

    @JsonProperty("vaccineCode")
    private String mVaccineCode;

    @JsonProperty("doseQuantity")
    private DoseQuantity mDoseQuantity;

    @JsonProperty("vaccineNextDose")
    private String mVaccineDose;

    /**
     * The three vaccine date fields are read only as strings in the form yyyy-MM-dd'T'HH:mm:ss.
     * mDate has no such annotation and uses Jackson's default date handling.
     */
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss", shape = JsonFormat.Shape.STRING)
    @JsonProperty("vaccineAcceleratedDate")
    private Date mVaccineAcceleratedDate;

    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss", shape = JsonFormat.Shape.STRING)
    @JsonProperty("vaccineOverDueDate")
    private Date mVaccineOverDueDate;

    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss", shape = JsonFormat.Shape.STRING)
    @JsonProperty("vaccineRecommendedDate")
    private Date mVaccineRecommendedDate;

    @JsonProperty("recommendation")
    private ArrayList<Description> mRecommendation;

    @JsonProperty("vaccinationProtocol")
    private ArrayList<Description> mVaccinationProtocol;

    /**
     * Takes the next dose number and the primary series size from the recommendation items. A
     * trailing '.' is cut off before Integer.parseInt. A value that fails to parse is logged and
     * leaves its count unchanged, so 0 if it never parsed. With next 2 and series 3 the result is
     * "2/3". With next 4 and series 3 it is "4". If neither label is found the result is "0".
     */
    public String getVaccineDose() {
        String result = "";
        int vaccineDueNext = 0;
        int vaccinesIsPrimarySeries = 0;
        for (Description description : mRecommendation){
            ArrayList<DescriptionItem> fields = description.getDescriptionItems();

            for (DescriptionItem descriptionItem : fields){
                String titleName = descriptionItem.getReadableObservationIdentifier();

                if (titleName.equalsIgnoreCase(ArgVaccineDueNextDoseNumber)) {
                    try {
                        String titleValue = descriptionItem.getObservationValue();

                        if (titleValue.endsWith(".")) {
                            titleValue = titleValue.substring(0,
                                    titleValue.length() - 1);
                        }

                        vaccineDueNext = Integer.parseInt(titleValue);
                    } catch (Exception e) {
                        L.e(e.toString());
                    }
                } else if (titleName.equalsIgnoreCase(ArgNumberDosesPrimarySeries)){
                    try {
                        String titleValue = descriptionItem.getObservationValue();

                        if (titleValue.endsWith(".")) {
                            titleValue = titleValue.substring(0,
                                    titleValue.length() - 1);
                        }

                        vaccinesIsPrimarySeries = Integer.parseInt(titleValue);
                    } catch (Exception e) {
                        L.e(e.toString());
                    }
                }
            }
        }

        if (vaccinesIsPrimarySeries > vaccineDueNext) {
            result = vaccineDueNext + "/" + vaccinesIsPrimarySeries;
        } else {
            result = Integer.toString(vaccineDueNext);
        }

        return result;
    }

    /**
     * Returns a pair of an overdue flag and display text, built from the due and earliest dates in
     * the recommendation items. Both dates are read as yyyyMMdd once a trailing '.' is removed.
     * Without a parsed due date the result is (false, ""), even when an earliest date exists.
     */
    public Pair<Boolean, String> getDueDate(){

        Pair<Boolean, String> result = null;
        boolean isOverdue = false;
        String description = "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");

        Date dueDate = null;
        Date earlyDate = null;
        for (Description detailDescription : mRecommendation){
            ArrayList<DescriptionItem> fields = detailDescription.getDescriptionItems();

            for (DescriptionItem descriptionItem : fields){
                String titleName = descriptionItem.getReadableObservationIdentifier();

                if (titleName.equalsIgnoreCase(ArgDateVaccineDue)) {
                    Date date;
                    try {
                        String titleValue = descriptionItem.getObservationValue();

                        if (titleValue.endsWith(".")) {
                            titleValue = titleValue.substring(0,
                                    titleValue.length() - 1);
                        }

                        date = formatter.parse(titleValue);
                        dueDate = date;
                    } catch (Exception e) {
                        L.e(e.toString());
                    }
                } else if (titleName.equalsIgnoreCase(ArgEarliestDateToGive)){
                    Date date;
                    try {
                        String titleValue = descriptionItem.getObservationValue();

                        if (titleValue.endsWith(".")) {
                            titleValue = titleValue.substring(0,
                                    titleValue.length() - 1);
                        }

                        date = formatter.parse(titleValue);
                        earlyDate = date;
                    } catch (Exception e) {
                        L.e(e.toString());
                    }


                }
            }
        }

        // With only a due date, the text is that date. It counts as overdue once the current time
        // is later than the due date.
        if (earlyDate == null && dueDate != null) {
            Date currentDate = Calendar.getInstance().getTime();
            isOverdue = dueDate.getTime() < currentDate.getTime();

            description = Utils.getFormattedDate_MonthDayYear(dueDate);
        } else if (earlyDate != null && dueDate != null) {

            // A window is only shown when the earliest date precedes the due date; only past its
            // end counts as overdue.
            if (earlyDate.getTime() < dueDate.getTime()) {
                Date currentDate = Calendar.getInstance().getTime();
                isOverdue = currentDate.getTime() > dueDate.getTime();

                description = Utils.getFormattedDate_MonthDayYear(earlyDate)
                        + " - " + Utils.getFormattedDate_MonthDayYear(dueDate);
            } else {
                Date currentDate = Calendar.getInstance().getTime();
                isOverdue = dueDate.getTime() < currentDate.getTime();

                description =  Utils.getFormattedDate_MonthDayYear(dueDate);
            }
        }

        result = new Pair<>(isOverdue, description);
        return result;
    }

    public void setVaccineDose(String vaccineDose) {
        this.mVaccineDose = vaccineDose;
    }

    public Date getVaccineAcceleratedDate() {
        return mVaccineAcceleratedDate;
    }

    public void setVaccineAcceleratedDate(Date vaccineAcceleratedDate) {
        this.mVaccineAcceleratedDate = vaccineAcceleratedDate;
    }

    public Date getVaccineRecommendedDate() {
        return mVaccineRecommendedDate;
    }

    public void setVaccineRecommendedDate(Date vaccineRecommendedDate) {
        this.mVaccineRecommendedDate = vaccineRecommendedDate;
    }

    public Date getVaccineOverDueDate() {
        return mVaccineOverDueDate;
    }

    public void setVaccineOverDueDate(Date vaccineOverDueDate) {
        this.mVaccineOverDueDate = vaccineOverDueDate;
    }

    public ArrayList<Description> getRecommendation() {
        return mRecommendation;
    }

    public void setRecommendation(ArrayList<Description> recommendation) {
        this.mRecommendation = recommendation;
    }

    public String getResourceType() {
        return mResourceType;
    }

    public void setResourceType(String resourceType) {
        this.mResourceType = resourceType;
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    public void setIdentifier(String identifier) {
        this.mIdentifier = identifier;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }

    public Date getDate() {
        return mDate;
    }

    public void setDate(Date date) {
        this.mDate = date;
    }

    public String getVaccineCode() {
        return mVaccineCode;
    }

    /**
     * Applies the caret rule to the vaccine code, so "X^Name^Y" gives "Name". A code with fewer
     * than two carets is returned unchanged.
     */
    public String getReadableVaccineCode(){

        int first = mVaccineCode.indexOf("^") + 1;
        int second = mVaccineCode.indexOf("^", first);

        if (second > (first - 1)){
            return mVaccineCode.substring(first, second);
        } else {
            return  mVaccineCode;
        }
    }

    /**
     * Returns the readable vaccine code. When that code equals "No Vaccine Administered", it
     * instead returns the readable value of the first "Vaccine Due Next" recommendation item. If
     * there is no such item, the code text is kept.
     */
    public String getReadableVaccineCode1(){
        String result = getReadableVaccineCode();

        if (result.equalsIgnoreCase(ArgNoVaccineAdministered)){
            for (Description description : mRecommendation){
                ArrayList<DescriptionItem> fields = description.getDescriptionItems();

                for (DescriptionItem descriptionItem : fields){
                    String titleName = descriptionItem.getReadableObservationIdentifier();

                    if (titleName.equalsIgnoreCase(ArgVaccineDueNext)) {
                        return descriptionItem.getReadableObservationValue();
                    }
                }
            }
        }

        return result;
    }

    public void setVaccineCode(String vaccineCode) {
        this.mVaccineCode = vaccineCode;
    }

    public DoseQuantity getDoseQuantity() {
        return mDoseQuantity;
    }

    public void setDoseQuantity(DoseQuantity doseQuantity) {
        this.mDoseQuantity = doseQuantity;
    }

    public ArrayList<Description> getVaccinationProtocol() {
        return mVaccinationProtocol;
    }

    public void setVaccinationProtocol(ArrayList<Description> vaccinationProtocol) {
        this.mVaccinationProtocol = vaccinationProtocol;
    }
}
