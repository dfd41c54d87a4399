/*
 * Fetches a single record of a chosen type by calling
 * Record/GetById/{type}/{blueButtonDataId}/{index}, and maps the reply to the model class for that
 * type. The constructor fixes all four inputs. loadInBackground builds one URL and one header set,
 * then a chain of case-insensitive comparisons on the type picks which model class the template
 * deserializes into. Most branches swap a missing body for an empty model holding only the HTTP
 * status. Documents and Functional share RecordResultModel and have no such fallback, and a type
 * matching no branch sends no request at all. In both of those cases, and on any exception, the
 * result is null.
 */
package com.milatec.talvadex_android.loaders.records;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.SimpleDataModel;
import com.milatec.talvadex_android.model.recordsData.RecordAllergiesResultModel;
import com.milatec.talvadex_android.model.recordsData.RecordCarePlanResultModel;
import com.milatec.talvadex_android.model.recordsData.RecordIssuesResultModel;
import com.milatec.talvadex_android.model.recordsData.RecordLabsResultModel;
import com.milatec.talvadex_android.model.recordsData.RecordMedicationsResultModel;
import com.milatec.talvadex_android.model.recordsData.RecordProceduriesResultModel;
import com.milatec.talvadex_android.model.recordsData.RecordResultModel;
import com.milatec.talvadex_android.model.recordsData.RecordVaccinesResultModel;
import com.milatec.talvadex_android.model.recordsData.RecordVisitsResultModel;
import com.milatec.talvadex_android.model.recordsData.RecordVitalsResultModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class GetRecordLoader extends AsyncTaskLoader<Object> {

    public static final String ARG_SESSION_TOKEN = "ARG_SESSION_TOKEN";
    /**
     * The key string reads ARG_RECORD_TEMPLATE although the constant is named ARG_RECORD_TYPE, so
     * callers must use the constant, not a literal.
     */
    public static final String ARG_RECORD_TYPE = "ARG_RECORD_TEMPLATE";
    public static final String ARG_RECORD_INDEX = "ARG_RECORD_INDEX";
    public static final String ARG_BLUE_BUTTON_DATA_ID = "ARG_BLUE_BUTTON_DATA_ID";

    private String mSessionToken;
    private String mRecordType;
    private String mRecordIndex;
    private String mBlueButtonDataId;

    public GetRecordLoader(Context context, String sessionToken, String recordType, String recordIndex, String blueButtonDataId) {
        super(context);
        this.mSessionToken = sessionToken;
        this.mRecordType = recordType;
        this.mRecordIndex = recordIndex;
        this.mBlueButtonDataId = blueButtonDataId;
    }

    @Override
    public Object loadInBackground() {
        // Stays null for a type that no branch matches, for Documents or Functional with an empty
        // body, and for thrown exceptions.
        Object  result = null;

        try{
            HttpHeaders headers = new HttpHeaders();
            headers.add("SessionToken", mSessionToken);
            headers.setContentType(MediaType.APPLICATION_JSON);

            HttpEntity<Object> requestEntity = new HttpEntity<Object>(null, headers);

            // For example, type "Labs", data id "abc" and index "3" give
            // HOST/Record/GetById/Labs/abc/3; the two query parameters are then appended.
            final UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(
                    String.format("%1$s%2$s%3$s/%4$s/%5$s", MedService.HOST_URL_2, "/Record/GetById/", mRecordType, mBlueButtonDataId, mRecordIndex));

            // The token goes both in the SessionToken header and in the query string, and the type
            // goes both in the path and in the query.
            builder.queryParam("sessionToken", mSessionToken);
            builder.queryParam("type", mRecordType);

            // equalsIgnoreCase means "allergies" or "ALLERGIES" also match. A null type throws
            // here, and the catch turns that into null.
            if(mRecordType.equalsIgnoreCase("Allergies")){
                // Each branch sends the same URI and headers; only the class passed to the
                // template changes, so the JSON shape decides which branch is right.
                ResponseEntity<RecordAllergiesResultModel> response = MedService.restTemplate.exchange(
                        builder.build().encode().toUri(),
                        HttpMethod.GET,
                        requestEntity,
                        RecordAllergiesResultModel.class);

                if (response != null && response.getBody() != null) {
                    result = response.getBody();
                } else {
                    // An empty body still returns a typed model carrying the status code, so the
                    // caller can tell an empty reply from a failed one (null).
                    RecordAllergiesResultModel responseBody = new RecordAllergiesResultModel();
                    responseBody.setHttpStatus(response.getStatusCode());
                    result = responseBody;
                }
            }else if(mRecordType.equalsIgnoreCase("CarePlans")){
                ResponseEntity<RecordCarePlanResultModel> response = MedService.restTemplate.exchange(
                        builder.build().encode().toUri(),
                        HttpMethod.GET,
                        requestEntity,
                        RecordCarePlanResultModel.class);

                if (response != null && response.getBody() != null) {
                    result = response.getBody();
                } else {
                    RecordCarePlanResultModel responseBody = new RecordCarePlanResultModel();
                    responseBody.setHttpStatus(response.getStatusCode());
                    result = responseBody;
                }
            }else if(mRecordType.equalsIgnoreCase("Issues")){
                ResponseEntity<RecordIssuesResultModel> response = MedService.restTemplate.exchange(
                        builder.build().encode().toUri(),
                        HttpMethod.GET,
                        requestEntity,
                        RecordIssuesResultModel.class);

                if (response != null && response.getBody() != null) {
                    result = response.getBody();
                } else {
                    RecordIssuesResultModel responseBody = new RecordIssuesResultModel();
                    responseBody.setHttpStatus(response.getStatusCode());
                    result = responseBody;
                }
            }else if(mRecordType.equalsIgnoreCase("Labs")){
                ResponseEntity<RecordLabsResultModel> response = MedService.restTemplate.exchange(
                        builder.build().encode().toUri(),
                        HttpMethod.GET,
                        requestEntity,
                        RecordLabsResultModel.class);

                if (response != null && response.getBody() != null) {
                    result = response.getBody();
                } else {
                    RecordLabsResultModel responseBody = new RecordLabsResultModel();
                    responseBody.setHttpStatus(response.getStatusCode());
                    result = responseBody;
                }
            }else if(mRecordType.equalsIgnoreCase("Medications")){
                ResponseEntity<RecordMedicationsResultModel> response = MedService.restTemplate.exchange(
                        builder.build().encode().toUri(),
                        HttpMethod.GET,
                        requestEntity,
                        RecordMedicationsResultModel.class);

                if (response != null && response.getBody() != null) {
                    result = response.getBody();
                } else {
                    RecordMedicationsResultModel responseBody = new RecordMedicationsResultModel();
                    responseBody.setHttpStatus(response.getStatusCode());
                    result = responseBody;
                }
            }else if(mRecordType.equalsIgnoreCase("Procedures")){
                ResponseEntity<RecordProceduriesResultModel> response = MedService.restTemplate.exchange(
                        builder.build().encode().toUri(),
                        HttpMethod.GET,
                        requestEntity,
                        RecordProceduriesResultModel.class);

                if (response != null && response.getBody() != null) {
                    result = response.getBody();
                } else {
                    RecordProceduriesResultModel responseBody = new RecordProceduriesResultModel();
                    responseBody.setHttpStatus(response.getStatusCode());
                    result = responseBody;
                }
            }else if(mRecordType.equalsIgnoreCase("Vaccines")){
                ResponseEntity<RecordVaccinesResultModel> response = MedService.restTemplate.exchange(
                        builder.build().encode().toUri(),
                        HttpMethod.GET,
                        requestEntity,
                        RecordVaccinesResultModel.class);

                if (response != null && response.getBody() != null) {
                    result = response.getBody();
                } else {
                    RecordVaccinesResultModel responseBody = new RecordVaccinesResultModel();
                    responseBody.setHttpStatus(response.getStatusCode());
                    result = responseBody;
                }
            }else if(mRecordType.equalsIgnoreCase("Visits")){
                ResponseEntity<RecordVisitsResultModel> response = MedService.restTemplate.exchange(
                        builder.build().encode().toUri(),
                        HttpMethod.GET,
                        requestEntity,
                        RecordVisitsResultModel.class);

                if (response != null && response.getBody() != null) {
                    result = response.getBody();
                } else {
                    RecordVisitsResultModel responseBody = new RecordVisitsResultModel();
                    responseBody.setHttpStatus(response.getStatusCode());
                    result = responseBody;
                }
            }else if(mRecordType.equalsIgnoreCase("VitalSigns")){
                ResponseEntity<RecordVitalsResultModel> response = MedService.restTemplate.exchange(
                        builder.build().encode().toUri(),
                        HttpMethod.GET,
                        requestEntity,
                        RecordVitalsResultModel.class);

                if (response != null && response.getBody() != null) {
                    result = response.getBody();
                } else {
                    RecordVitalsResultModel responseBody = new RecordVitalsResultModel();
                    responseBody.setHttpStatus(response.getStatusCode());
                    result = responseBody;
                }
            }else if(mRecordType.equalsIgnoreCase("Documents") || mRecordType.equalsIgnoreCase("Functional")) {
                ResponseEntity<RecordResultModel> response = MedService.restTemplate.exchange(
                        builder.build().encode().toUri(),
                        HttpMethod.GET,
                        requestEntity,
                        RecordResultModel.class);

                if (response != null && response.getBody() != null) {
                    result = response.getBody();
                }
            }

        } catch (Exception exception) {
            // A null return covers network errors, deserialization errors and a null type alike;
            // the caller cannot tell them apart.
            L.e(exception.toString());
            return null;
        }
        return result;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Every start repeats the request, even for the same record.
        forceLoad();
    }

}
