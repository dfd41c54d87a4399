/*
 * Connects the user to a hospital in two steps. onConnectClicked shows a progress dialog and
 * fetches an authorization URL through loader 3. The URL opens in a browser screen started for
 * result. When that screen returns RESULT_OK, an add-hospital request goes through loader 4, and
 * on success a hospital-connected screen is started for result. Both requests send the session
 * token and mHospital's id, so mHospital must be non-null before either starts. The progress
 * dialog opened before each request is hidden when its result is handled.
 */
package com.milatec.talvadex_android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.loaders.hospitals.AddHospitalLoader;
import com.milatec.talvadex_android.loaders.hospitals.GetHospitalAuthUrlLoader;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.model.hospitals.HospitalAuthToken;
import com.milatec.talvadex_android.model.hospitals.HospitalItem;
import com.milatec.talvadex_android.ui.activities.EmptyActivity;
import com.milatec.talvadex_android.ui.activities.SimpleActivity;

import org.springframework.http.HttpStatus;

public class AddHospitalFragment extends BaseMainFragment {

    public static final String TAG = "com.milatec.talvadex_android.fragment.AddHospitalFragment";
    private static final String ARG_HOSPITAL = "ARG_HOSPITAL";
    /**
     * Request codes and loader ids use separate number spaces, so sharing the values 3 and 4 does
     * not clash.
     */
    private static final int REQUEST_CODE_HOSPITAL_AUTH = 3;
    /**
     * Only REQUEST_CODE_HOSPITAL_AUTH is handled in onActivityResult below; results for this code
     * go to the superclass.
     */
    public static final int REQUEST_CODE_GET_RECORDS_2 = 4;
    private static final int LOADER_GET_AUTH_URL = 3;
    private static final int LOADER_ADD_HOSPITAL = 4;
    protected HospitalItem mHospital;

    public static AddHospitalFragment newInstance(HospitalItem hospital) {
        AddHospitalFragment fragment = new AddHospitalFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_HOSPITAL, hospital);
        fragment.setArguments(args);

        return fragment;
    }

    protected void onConnectClicked() {
        UiUtils.showProgressDialog(getContext());
        Bundle bundle = new Bundle();
        bundle.putString("ARG_SESSION_TOKEN", Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
        bundle.putInt("ARG_HOSPITAL_ID", mHospital.getId());
        LoaderManager.getInstance(this).restartLoader(LOADER_GET_AUTH_URL, bundle, loaderCallbacks);
    }

    /**
     * A separate callbacks object handles both loaders. Each result is posted to the view's queue,
     * and the loader is then destroyed so the same result is not delivered again.
     */
    LoaderManager.LoaderCallbacks loaderCallbacks = new LoaderManager.LoaderCallbacks<Object>() {
        @Override
        public Loader<Object> onCreateLoader(int id, Bundle args) {
            switch (id) {
                case LOADER_GET_AUTH_URL:
                    return new GetHospitalAuthUrlLoader(getContext(), args.getString("ARG_SESSION_TOKEN"), args.getInt("ARG_HOSPITAL_ID"));
                case LOADER_ADD_HOSPITAL:
                    return new AddHospitalLoader(getContext(), args.getString("ARG_SESSION_TOKEN"), args.getInt("ARG_HOSPITAL_ID"));
            }
            // Unknown ids yield null.
            return null;
        }

        @Override
        public void onLoadFinished(@NonNull Loader<Object> loader, final Object data) {
            switch (loader.getId()) {
                case LOADER_GET_AUTH_URL:
                    requireView().post(new Runnable() {
                        @Override
                        public void run() {
                            getHospitalAuthUrlCompleted((HospitalAuthToken) data);
                        }
                    });
                    break;
                case LOADER_ADD_HOSPITAL:
                    requireView().post(new Runnable() {
                        @Override
                        public void run() {
                            addHospitalRequestCompleted((SimpleResponseModel) data);
                        }
                    });
                    break;
            }
            LoaderManager.getInstance(AddHospitalFragment.this).destroyLoader(loader.getId());
        }

        @Override
        public void onLoaderReset(@NonNull Loader<Object> loader) {

        }
    };

    /**
     * The dialog is hidden before branching, so every outcome, including logout on 401 or 403,
     * clears it.
     */
    private void getHospitalAuthUrlCompleted(HospitalAuthToken result) {
        UiUtils.hideProgressDialog();
        if (result == null) {
            UiUtils.toast(R.string.something_is_wrong);
        } else if (result.getHttpStatus() == HttpStatus.FORBIDDEN || result.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
            Application.getInstance().logout();
        } else if (result.getSuccess()) {
            Intent intent = new Intent(getContext(), SimpleActivity.class);
            intent.putExtra("ARG_ACTIVITY_TITLE", getString(R.string.hospital));
            intent.putExtra("ARG_SHOW_ACTION_BAR_TITLE", true);
            intent.putExtra("ARG_BASE_COLOR", UiUtils.getColor(getContext(), R.color.doctors_color));
            intent.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_BROWSER);
            // The URL in the successful response becomes the page loaded by the browser fragment.
            intent.putExtra("ARG_WEB_URL", result.getResult());

            startActivityForResult(intent, REQUEST_CODE_HOSPITAL_AUTH);
        } else {
            if (!TextUtils.isEmpty(result.getError())) {
                UiUtils.toast(result.getError());
            } else {
                UiUtils.toast(R.string.something_is_wrong);
            }
        }
    }

    private void showHospitalConnectedActivity() {
        Intent intent = new Intent(getContext(), EmptyActivity.class);
        intent.putExtra("ARG_FIRST_FRAGMENT", EmptyActivity.FIRST_FRAGMENT_HOSPITAL_CONNECTED);
        intent.putExtra("ARG_BASE_COLOR", UiUtils.getColor(getContext(), R.color.doctors_color));
        intent.putExtra("ARG_HOSPITAL", mHospital);
        startActivityForResult(intent, REQUEST_CODE_GET_RECORDS_2);
    }

    private void onHospitalConnected() {
        UiUtils.showProgressDialog(getContext());
        Bundle bundle = new Bundle();
        bundle.putString("ARG_SESSION_TOKEN", Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
        bundle.putInt("ARG_HOSPITAL_ID", mHospital.getId());
        LoaderManager.getInstance(this).restartLoader(LOADER_ADD_HOSPITAL, bundle, loaderCallbacks);
    }

    private void addHospitalRequestCompleted(SimpleResponseModel simpleResponseModel) {
        UiUtils.hideProgressDialog();
        // A null or unsuccessful response gets the same add-hospital error toast; there is no
        // logout check on this path.
        if (simpleResponseModel != null && simpleResponseModel.getSuccess()) {
            showHospitalConnectedActivity();
        } else {
            UiUtils.toast(R.string.add_hospital_error);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed authorization returns another result code and is ignored, so
        // nothing is added.
        if (requestCode == REQUEST_CODE_HOSPITAL_AUTH && resultCode == Activity.RESULT_OK) {
            onHospitalConnected();
        }
    }
}
