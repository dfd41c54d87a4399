/*
 * Builds one observation record from "Key:Value" lines and exposes readable parts of
 * caret-delimited fields. A line's key chooses the field it fills, and the two getReadable methods
 * take the text between the first two '^'.
 */
package com.milatec.talvadex_android.model.recordsData.immunization;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DescriptionItem implements Serializable {

    private String mId;
    private Date mObservationDateTime;
    private String mMessageType;
    private String mValueType;
    private String mObservationIdentifier;
    private String mObservationId;
    private String mObservationValue;
    private String mObservationResultStatus;

    /**
     * Keys from the description lines are compared with these names ignoring case. A line with any
     * other key is dropped without effect.
     */
    private static final String ARG_SET_Id = "Set_Id";
    private static final String ARG_DATE_TIME_OF_OBSERVATION = "Date_Time_Of_Observation";
    private static final String ARG_MESSAGE_TYPE = "Message_Type";
    private static final String ARG_VALUE_TYPE = "Value_Type";
    private static final String ARG_OBSERVATION_IDENTIFIER = "Observation_Identifier";
    private static final String ARG_OBSERVATION_SUB_ID = "Observation_Sub_Id";
    private static final String ARG_OBSERVATION_VALUE = "Observation_Value";
    private static final String ARG_OBSERVATION_RESULT_STATUS = "Observation_Result_Status";

    /**
     * Each line is split on ':' and only the first two pieces are used. So
     * "Observation_Value:12:30" stores "12", and a line with no colon is skipped. If a key
     * repeats, the later line overwrites the earlier value. Fields whose key never appears stay
     * null.
     */
    public DescriptionItem(String[] parameters){

        for (String parameter : parameters){

            String[] values = parameter.split(":");

            if (values.length > 1){
                String key = values[0];
                String value = values[1];

                if (key.equalsIgnoreCase(ARG_DATE_TIME_OF_OBSERVATION)){

                    // Only a yyyyMMdd date is accepted. If parsing fails, the stack trace is
                    // printed and mObservationDateTime stays null or keeps its earlier value.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");

                    try {
                        mObservationDateTime = formatter.parse(value);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                } else if (key.equalsIgnoreCase(ARG_MESSAGE_TYPE)){
                    mMessageType = value;
                } else if (key.equalsIgnoreCase(ARG_OBSERVATION_IDENTIFIER)){
                    mObservationIdentifier = value;
                } else if (key.equalsIgnoreCase(ARG_OBSERVATION_RESULT_STATUS)){
                    mObservationResultStatus = value;
                } else if (key.equalsIgnoreCase(ARG_OBSERVATION_SUB_ID)){
                    // The Observation_Sub_Id key fills mObservationId, which getObservationId
                    // returns.
                    mObservationId = value;
                } else if (key.equalsIgnoreCase(ARG_OBSERVATION_VALUE)){
                    mObservationValue = value;
                } else if (key.equalsIgnoreCase(ARG_SET_Id)){
                    mId = value;
                } else if (key.equalsIgnoreCase(ARG_VALUE_TYPE)){
                    mValueType = value;
                }
            }
        }
    }

    public String getMessageType() {
        return mMessageType;
    }

    public void setMessageType(String messageType) {
        mMessageType = messageType;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getValueType() {
        return mValueType;
    }

    public void setValueType(String valueType) {
        mValueType = valueType;
    }

    public String getObservationIdentifier() {
        return mObservationIdentifier;
    }

    /**
     * Returns the text between the first and second '^', so "X^Vaccine Due Next^Y" gives "Vaccine
     * Due Next". With no '^' at all, first is 0 and second is -1, so the whole string is returned.
     * It is also returned whole when there is only one '^'. For "a^^b" the result is an empty
     * string.
     */
    public String getReadableObservationIdentifier(){

        int first = mObservationIdentifier.indexOf("^") + 1;
        int second = mObservationIdentifier.indexOf("^", first);

        if (second > (first - 1)){
            return mObservationIdentifier.substring(first, second);
        } else {
            return  mObservationIdentifier;
        }
    }

    public void setObservationIdentifier(String observationIdentifier) {
        this.mObservationIdentifier = observationIdentifier;
    }

    public String getObservationId() {
        return mObservationId;
    }

    public void setObservationId(String ObservationId) {
        this.mObservationId = ObservationId;
    }

    public String getObservationValue() {
        return mObservationValue;
    }

    /**
     * Uses the same caret rule as getReadableObservationIdentifier, applied to the observation
     * value. For example, "C^Name^S" gives "Name".
     */
    public String getReadableObservationValue(){

        int first = mObservationValue.indexOf("^") + 1;
        int second = mObservationValue.indexOf("^", first);

        if (second > (first - 1)){
            return mObservationValue.substring(first, second);
        } else {
            return  mObservationValue;
        }
    }

    public void setObservationValue(String observationValue) {
        this.mObservationValue = observationValue;
    }

    public String getObservationResultStatus() {
        return mObservationResultStatus;
    }

    public void setObservationResultStatus(String observationResultStatus) {
        this.mObservationResultStatus = observationResultStatus;
    }

    public Date getObservationDateTime() {
        return mObservationDateTime;
    }

    public void setObservationDateTime(Date observationDateTime) {
        this.mObservationDateTime = observationDateTime;
    }
}
