/*
 * Fetches one doctor by uid from the service at Application's best-doctors URL and converts the
 * reply into a GetDoctorByIdResult. The loader can be built from a bare uid, or from a
 * DoctorResultModel whose uid it uses and keeps for the caller. loadInBackground sends a GET with
 * no headers to /Doctor. toBetterDoctors then keeps only the first doctor in the list and fills
 * the metadata from the success flag and the error text. A missing body or a logged exception
 * yields null.
 */
package com.milatec.talvadex_android.loaders.betterDoctors;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.google.gson.Gson;
import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.helpers.TalvaDexUtils;
import com.milatec.talvadex_android.model.DoctorResultModel;
import com.milatec.talvadex_android.model.SearchDoctorModelData;
import com.milatec.talvadex_android.model.betterDoctorData.DoctorModel;
import com.milatec.talvadex_android.model.betterDoctorData.GetDoctorByIdResult;
import com.milatec.talvadex_android.model.betterDoctorData.Metadata;
import com.milatec.talvadex_android.service.MedService;

import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import timber.log.Timber;

public class GetDoctorByIdLoader extends AsyncTaskLoader<Object> {
    public static final String ARG_DOCTOR_UID = "ARG_DOCTOR_UID";
    public static final String ARG_DOCTOR_RESULT_MODEL = "ARG_DOCTOR_RESULT_MODEL";
    private final String mDoctorId;

    /**
     * Null when the loader is built from a uid alone; otherwise it is the model the uid came from,
     * returned as it is by getDoctorResultModel.
     */
    @Nullable
    private final DoctorResultModel mDoctorResultModel;

    public GetDoctorByIdLoader(Context context, @NonNull String doctorId) {
        super(context);
        mDoctorId = doctorId;
        mDoctorResultModel = null;
        Timber.d("----__: GetDoctorByIdLoader2(doctorId: %s)", doctorId);
    }

    public GetDoctorByIdLoader(Context context, @NonNull DoctorResultModel doctorResultModel) {
        super(context);
        mDoctorResultModel = doctorResultModel;
        mDoctorId = doctorResultModel.getDoctorUid();
        // Serialises the whole model with Gson just for a debug log line, every time this
        // constructor runs.
        Timber.d("----__: GetDoctorByIdLoader1(model: %s)",
                new Gson().toJson(doctorResultModel));
    }

    public DoctorResultModel getDoctorResultModel() {
        return mDoctorResultModel;
    }

    @Override
    public Object loadInBackground() {
        try {
            // The base URL comes from Application and not from MedService.HOST_URL_2, which
            // GetDoctorByUidLoader uses for the same /Doctor path.
            UriComponentsBuilder builder = UriComponentsBuilder
                    .fromHttpUrl(Application.getInstance().getBestDoctorsUrl() + "/Doctor");
            builder.queryParam("uid", mDoctorId);
            // A null entity sends the GET with no headers or body, so no session token is
            // attached.
            ResponseEntity<SearchDoctorModelData> response = MedService.restTemplate
                    .exchange(
                            builder.build().encode().toUri(),
                            HttpMethod.GET,
                            null,
                            SearchDoctorModelData.class);
            if (response != null && response.getBody() != null) {
                return toBetterDoctors(response.getBody());
            }
        } catch (Exception e) {
            L.e(e.toString());
            return null;
        }
        return null;
    }

    private GetDoctorByIdResult toBetterDoctors(SearchDoctorModelData data) {
        GetDoctorByIdResult result = new GetDoctorByIdResult();

        if (data.getSuccess() && !data.getResult().isEmpty()) {
            for (DoctorModel doctorModel : data.getResult()) {
                result.setDoctor(TalvaDexUtils.toDoctor(doctorModel));
                // The break stops after the first element, so any further doctors are ignored.
                break;
            }
        }

        Metadata metadata = new Metadata();
        metadata.setError(!data.getSuccess());
        metadata.setMessage(data.getError());
        result.setMetadata(metadata);

        return result;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Each start fetches the doctor again, since no earlier result is cached.
        forceLoad();
    }
}
