/*
 * Runs a chain of background requests through the support LoaderManager when the user presses yes,
 * and closes with the outcome as the activity result. Using the session token, the chain fetches
 * the user's ZIP code, stores it on the authenticated user model, looks that ZIP up, and then
 * sends a bind request with the user's name, ZIP and token. Each request is started from the
 * completion handler of the one before it. onCreateLoader builds the loader for each id from the
 * Bundle keys that the start methods fill. onLoadFinished casts the result by id, passes it to the
 * matching completion method and then destroys the loader.
 */
package com.milatec.talvadex_android.ui.activities;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.nostra13.universalimageloader.utils.L;
import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.loaders.patients.BindToMihinLoader;
import com.milatec.talvadex_android.loaders.patients.BindedTestLoader;
import com.milatec.talvadex_android.loaders.patients.GetUserZipLoader;
import com.milatec.talvadex_android.loaders.patients.LookupZipLoader;
import com.milatec.talvadex_android.model.FhirConectivityListItem;
import com.milatec.talvadex_android.model.LookupStateByZipCodeModel;
import com.milatec.talvadex_android.model.SimpleResponseModel;

import java.util.ArrayList;

public class ImportVaccineActivity extends BasePinCompatActivity implements LoaderManager.LoaderCallbacks<Object> {

    /**
     * Loader ids that route both creation and results; each must match a case in onCreateLoader
     * and in onLoadFinished.
     */
    private static final int LOADER_ZIP_LOOKUP = 1;
    private static final int LOADER_GET_USER_ZIP = 2;
    private static final int LOADER_GET_BIND_TEST = 3;
    private static final int LOADER_BIND_TO_MIHIN = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_import_vaccine);
        // setStatusBarColor exists only from API 21 onward, so older devices keep their default
        // status bar color.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(UiUtils.getColor(this, R.color.patients_color));
        }

        ImageButton back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back and no both end with RESULT_CANCELED, so the caller cannot tell them apart.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Button yes = findViewById(R.id.yes);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getUserZip();
            }
        });
        Button no = findViewById(R.id.no);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    @Override
    public Loader<Object> onCreateLoader(int loaderId, Bundle args) {
        Loader loader = null;
        // The Bundle keys read here must match those put by lookupZip, getUserZip and bindToMihin.
        // An unknown id leaves the loader null.
        switch (loaderId) {
            case LOADER_ZIP_LOOKUP:
                loader = new LookupZipLoader(this, args.getString("ARG_ZIP"));
                break;
            case LOADER_GET_USER_ZIP:
                loader = new GetUserZipLoader(this, args.getString("ARG_SESSION_TOKEN"));
                break;
            case LOADER_GET_BIND_TEST:
                loader = new BindedTestLoader(this, args.getString("ARG_SESSION_TOKEN"));
                break;
            case LOADER_BIND_TO_MIHIN:
                loader = new BindToMihinLoader(this,
                        args.getString("ARG_ZIP"),
                        args.getString("ARG_FIRST_NAME"),
                        args.getString("ARG_LAST_NAME"),
                        args.getString("ARG_SESSION_TOKEN"));
                break;
        }

        return loader;
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Object> loader, Object resultObject) {
        switch (loader.getId()) {
            case LOADER_ZIP_LOOKUP:
                LookupStateByZipCodeModel lookupStateByZipCodeModel = (LookupStateByZipCodeModel)
                        resultObject;
                lookupZipCodeCompleted(lookupStateByZipCodeModel);
                break;
            case LOADER_GET_USER_ZIP:
                LookupStateByZipCodeModel userZip = (LookupStateByZipCodeModel) resultObject;
                getUserZipCompleted(userZip);
                break;
            case LOADER_GET_BIND_TEST:
                ArrayList<FhirConectivityListItem> bindList = (ArrayList<FhirConectivityListItem>) resultObject;
                bindTestCompleted(bindList);
                break;
            case LOADER_BIND_TO_MIHIN:
                SimpleResponseModel bindResponse = (SimpleResponseModel) resultObject;
                bindToMihinCompleted(bindResponse);
                break;
        }

        // Destroying the loader once its result has been handled keeps the same result from being
        // delivered again. The next request uses restartLoader, which creates a fresh loader with
        // new arguments.
        LoaderManager.getInstance(this).destroyLoader(loader.getId());
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Object> loader) {

    }

    private void lookupZip(String zipCode) {
        L.e("Lookup ZIP");

        // Without an authenticated user model it returns without starting a loader, so no
        // completion handler runs.
        if (Application.getInstance().getAuthenticatedUserModel() == null) {
            return;
        }

        Bundle args = new Bundle();
        args.putString("ARG_ZIP", zipCode);
        getSupportLoaderManager().restartLoader(LOADER_ZIP_LOOKUP, args, this);
    }

    protected void lookupZipCodeCompleted(LookupStateByZipCodeModel results) {
        // equalsIgnoreCase on the literal treats a null status as failure without throwing. On
        // failure the progress dialog opened in getUserZip is hidden and the error message is
        // shown.
        if ("Success".equalsIgnoreCase(results.getStatus())) {
            bindToMihin();
            L.e("lookupZipCodeCompleted successfully");
        } else {
            L.e("lookupZipCodeCompleted with ERROR");
            UiUtils.hideProgressDialog();
            UiUtils.toast(results.getError().getMessage());
        }
    }

    private void getUserZip() {
        L.e("Get user zip");

        if (Application.getInstance().getAuthenticatedUser() == null) {
            return;
        }
        // The progress dialog stays up across the whole chain until a step fails or the bind
        // completes.
        UiUtils.showProgressDialog(this);

        Bundle args = new Bundle();
        args.putString("ARG_SESSION_TOKEN",
                Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
        getSupportLoaderManager().restartLoader(LOADER_GET_USER_ZIP, args, this);
    }

    private void getUserZipCompleted(LookupStateByZipCodeModel userZip) {
        if ("Success".equalsIgnoreCase(userZip.getStatus())) {
            String zip = userZip.getResult();
            L.e("Get user zip completed successfully. Zip code = " + zip);
            // An empty or null ZIP falls back to a fixed default code, so the lookup and bind
            // steps always receive a value.
            if (TextUtils.isEmpty(zip)) {
                zip = "48022";
            }
            // The ZIP must be stored before the lookup starts, because bindToMihin reads it back
            // from the user model and not from the lookup result.
            Application.getInstance().getAuthenticatedUserModel().setHomeZip(zip);
            lookupZip(zip);
        } else {
            L.e("Get user zip completed with ERROR");
            UiUtils.hideProgressDialog();
            UiUtils.toast(userZip.getError().getMessage());
        }
    }

    private void getBindTest() {
        L.e("get Bind test");

        if (Application.getInstance().getAuthenticatedUser() == null) {
            return;
        }

        Bundle args = new Bundle();
        args.putString("ARG_SESSION_TOKEN",
                Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
        getSupportLoaderManager().restartLoader(LOADER_GET_BIND_TEST, args, this);
    }

    protected void bindTestCompleted(ArrayList<FhirConectivityListItem> fhirConectivityListItems) {
        L.e("Bind test completed");
        if (fhirConectivityListItems == null) {
            L.e("BInd test NO internet connection");
            UiUtils.hideProgressDialog();
            UiUtils.toast(R.string.something_is_wrong);
        } else if (fhirConectivityListItems.isEmpty()) {
            bindToMihin();
        } else {
            L.e("Bind test: Bind already completed");
            UiUtils.hideProgressDialog();
            UiUtils.toast(R.string.import_completed);
            setOkStatusAndClose();
        }
    }

    private void bindToMihin() {
        L.e("Bind to MIHIN");

        if (Application.getInstance().getAuthenticatedUser() == null) {
            return;
        }

        Bundle args = new Bundle();
        args.putString("ARG_SESSION_TOKEN",
                Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
        // Name and ZIP come from the authenticated user model, and the token comes from the
        // authenticated user. For the home ZIP to be set, getUserZipCompleted must run first.
        args.putString("ARG_FIRST_NAME", Application.getInstance().getAuthenticatedUserModel().getFirstName());
        args.putString("ARG_LAST_NAME", Application.getInstance().getAuthenticatedUserModel().getLastName());
        args.putString("ARG_ZIP", Application.getInstance().getAuthenticatedUserModel().getHomeZip());
        getSupportLoaderManager().restartLoader(LOADER_BIND_TO_MIHIN, args, this);
    }

    private void bindToMihinCompleted(SimpleResponseModel simpleResponseModel) {
        L.e("Bind to MIHIN completed");
        // The dialog is hidden before the result is checked, so it closes whether the bind
        // succeeded or failed.
        UiUtils.hideProgressDialog();
        if (simpleResponseModel.getSuccess()) {
            com.milatec.talvadex_android.helpers.L.e("User successfully binded to MIHIN");
            UiUtils.toast(R.string.import_completed);
            setOkStatusAndClose();
        } else {
            com.milatec.talvadex_android.helpers.L.e("Error while binding user to MIHIN");
            UiUtils.toast(simpleResponseModel.getError());
        }
    }

    /**
     * Only successful completion paths reach this, so RESULT_OK tells the caller the bind went
     * through or had already been done.
     */
    private void setOkStatusAndClose() {
        setResult(RESULT_OK);
        finish();
    }
}
