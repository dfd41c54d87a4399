/*
 * Models one care plan entry with up to three nested parts: an observation, plus two
 * procedure-shaped objects read from the keys Procedure and Act. There are only getters, so
 * Jackson sets the private fields directly, and a part whose key is absent stays null.
 */
package com.milatec.talvadex_android.model.recordsData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown=true)
public class RecordCarePlanModel extends RecordResultModel implements Serializable {
    @JsonProperty("Observation")
    private RecordObservationModel mObservation;

    @JsonProperty("Procedure")
    private RecordProcedureModel mProcedure;

    @JsonProperty("Act")
    private RecordProcedureModel mAct;

    public RecordObservationModel getObservation() {
        return mObservation;
    }

    public RecordProcedureModel getProcedure() {
        return mProcedure;
    }

    public RecordProcedureModel getAct() {
        return mAct;
    }
}
