package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.milatec.talvadex_android.helpers.L;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Parses the FHIR connectivity list reply with org.json for the envelope and Jackson for each
 * entry.
 */
public class FhirConnectivityListParser {

    /**
     * Reads the user's FHIR connections from the "Data" array of a successful reply. Returns null
     * when the reply is not successful or cannot be read; an empty list means no connection.
     */
    public ArrayList<FhirConectivityListItem> deserialize(String apiResult) {
        try {
            JSONObject rootNode = new JSONObject(apiResult);
            // "success" is used when present, else "Success". A reply with neither reads as false
            // and is rejected.
            if (!rootNode.optBoolean("success", rootNode.optBoolean("Success"))) {
                L.e("FHIR connectivity list: " + rootNode.optString("error"));
                return null;
            }

            ArrayList<FhirConectivityListItem> items = new ArrayList<>();
            JSONArray dataArray = rootNode.optJSONArray("Data");
            // A successful reply without a "Data" array gives an empty list, not null.
            if (dataArray == null) return items;

            ObjectMapper objectMapper = new ObjectMapper()
                    .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            for (int i = 0; i < dataArray.length(); i++) {
                Object entity = dataArray.get(i);
                // Non-object array entries are skipped.
                if (entity instanceof JSONObject) {
                    items.add(objectMapper.readValue(entity.toString(), FhirConectivityListItem.class));
                }
            }
            return items;
        } catch (Exception e) {
            L.e(e.toString());
            return null;
        }
    }
}
