/*
 * Fetches a total from HOST_URL_2/OneUp/SystemsTotal in the background, rounds it to the nearest
 * ten and stores it under KEY_HEALTH_SYSTEMS_NUMBER in preferences. There is no handler and
 * onPostExecute does nothing, so other code reads the stored value rather than the returned model.
 * The preference is updated only when a body arrives reporting success; otherwise the previous
 * value stays.
 */
package com.milatec.talvadex_android.service.request;

import android.os.AsyncTask;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.helpers.PrefUtils;
import com.milatec.talvadex_android.model.SystemTotalModel;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class SystemTotalRequest extends AsyncTask<String, Void, SystemTotalModel> {

    public SystemTotalRequest() {
        super();
    }

    @Override
    protected SystemTotalModel doInBackground(String... params) {

        try {

            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setContentType(MediaType.APPLICATION_JSON);

            UriComponentsBuilder uriComponentsBuilder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/OneUp/SystemsTotal");
            ResponseEntity<SystemTotalModel> response = MedService.restTemplate.exchange(uriComponentsBuilder.build().encode().toUri(), HttpMethod.GET, null, SystemTotalModel.class);

            SystemTotalModel do_resp = null;

            if (response != null) {
                do_resp = response.getBody();
                // If a successful reply has a null result, floatValue() throws, and the catch
                // returns null without touching preferences.
                if (do_resp != null && do_resp.getSuccess()) {
                    // round the total to the nearest ten
                    int service_value = Math.round(do_resp.getResult().floatValue() / 10.0f) * 10;
                    // Worked example: 1234 gives 123.4, rounds to 123 and is stored as 1230; 1235
                    // gives 123.5, rounds up to 124 and is stored as 1240.
                    PrefUtils.put("KEY_HEALTH_SYSTEMS_NUMBER", service_value);
                }
            }

            return do_resp;

        } catch (Exception e) {
            L.e(e.toString());

            return null;
        }
    }

    @Override
    protected void onPostExecute(SystemTotalModel postalResponseModel) {
    }
}
