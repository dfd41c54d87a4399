/*
 * Turns the server's JSON reply into an ImmunizationResult. It reads the "success" flag first. On
 * success, each object in the "Data" array is mapped by Jackson into an Immunization. On failure,
 * the "error" text is kept.
 */
package com.milatec.talvadex_android.model.recordsData.immunization;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.milatec.talvadex_android.helpers.L;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImmunizationsParser {

    /**
     * Array entries that are not JSON objects are skipped. Any exception, such as a missing
     * "success" or "Data" key or a Jackson mapping error, is logged. The result then returns with
     * success false and no list. On reported failure the list is set but empty.
     */
    public ImmunizationResult deserialize(String apiResult)
    {
        ImmunizationResult immunizationResult = new ImmunizationResult();

        try {
            JSONObject rootNode = new JSONObject(apiResult);

            boolean isSuccess = rootNode.getBoolean("success");
            ImmunizationList immunizationList = new ImmunizationList();

            if (isSuccess){
                JSONArray dataArray = (JSONArray) rootNode.get("Data");

                for (int i = 0; i < dataArray.length(); i++){
                    Object entity = dataArray.get(i);

                    if (entity instanceof JSONObject){
                        // A new ObjectMapper is made for each entry. Each entry's text is read
                        // into the Immunization class.
                        ObjectMapper objectMapper = new ObjectMapper();
                        Immunization immunization = objectMapper.
                                readValue(entity.toString(), Immunization.class);

                        immunizationList.add(immunization);
                    }
                }

            } else {
                String error =  rootNode.getString("error");
                immunizationResult.setError(error);
            }

            immunizationResult.setSuccess(isSuccess);
            immunizationResult.setImmunizationList(immunizationList);

        } catch (Exception e) {
            L.e(e.toString());
        }

        return immunizationResult;
    }
}
