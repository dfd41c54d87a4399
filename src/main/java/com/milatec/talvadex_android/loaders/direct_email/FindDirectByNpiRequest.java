/*
 * Performs the same NPI lookup as a one-shot AsyncTask and hands the result, together with the
 * Doctor given at construction, to a callback on the main thread. The NPI is passed as the first
 * argument to execute. doInBackground returns null on any failure, and onPostExecute forwards that
 * null unchanged. No session token is sent with this request.
 */
package com.milatec.talvadex_android.loaders.direct_email;

import android.os.AsyncTask;

import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.model.FindDirectByNpiModel;
import com.milatec.talvadex_android.model.betterDoctorData.Doctor;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

public class FindDirectByNpiRequest extends AsyncTask<String, Void, FindDirectByNpiModel> {

    /**
     * Invoked exactly once from onPostExecute, so it must be non-null.
     */
    private final FinishHandler<FindDirectByNpiModel> handler;

    private final Doctor mDoctor;

    /**
     * Receives the result, which is null on failure, along with the doctor from the constructor,
     * so one handler can tell several concurrent requests apart.
     */
    public interface FinishHandler<T> {
        void onFinish(T result, Doctor doctor);
    }

    public FindDirectByNpiRequest(FinishHandler<FindDirectByNpiModel> handler, Doctor doctor) {
        this.handler = handler;
        mDoctor = doctor;
    }

    @Override
    protected FindDirectByNpiModel doInBackground(String... s) {
        try {
            // Only the first argument is used; calling execute() with no arguments makes this
            // index throw, and the catch returns null.
            String npi = s[0];
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setContentType(MediaType.APPLICATION_JSON);
            requestHeaders.setContentLength(0);
            UriComponentsBuilder uriBuilder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Direct/FindDirect/" + npi);
            HttpEntity<?> request = new HttpEntity<>(null, requestHeaders);

            ResponseEntity<FindDirectByNpiModel> response = MedService.restTemplate.exchange(uriBuilder.build().encode().toUri(), HttpMethod.GET, request, FindDirectByNpiModel.class);
            if (response != null && response.getBody() != null) {
                // The status is stored on the body so the callback can see it.
                response.getBody().setHttpStatus(response.getStatusCode());
                return response.getBody();
            } else {
                return null;
            }
        } catch (Exception e) {
            L.e(e.toString());
            return null;
        }
    }

    @Override
    protected void onPostExecute(FindDirectByNpiModel personModels) {
        // Runs on the main thread and is called for null results as well, so the handler must
        // handle null.
        handler.onFinish(personModels, mDoctor);
    }
}
