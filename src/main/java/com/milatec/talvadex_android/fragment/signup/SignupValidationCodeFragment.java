/*
 * Asks a provider for the validation code sent to a direct email address and checks it through a
 * loader. newInstance puts the doctor and the address into the arguments, and onCreate reads them
 * back. The Validate button sends the address and the typed code to ConfirmValidationCodeLoader.
 * On a confirmed result, a posted call fills a SignUpUserModel from the doctor's profile.
 */
package com.milatec.talvadex_android.fragment.signup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.loaders.direct_email.ConfirmValidationCodeLoader;
import com.milatec.talvadex_android.model.SignUpUserModel;
import com.milatec.talvadex_android.model.betterDoctorData.Doctor;
import com.milatec.talvadex_android.model.directEmail.ConfirmValidationCodeModel;

/**
 * A single loader ID is used, so the callbacks handle only LOADER_CONFIRM_VALIDATION_CODE.
 */
public class SignupValidationCodeFragment extends BaseSignupFragment implements LoaderManager.LoaderCallbacks<Object> {
    private static final String ARG_DOCTOR_MODEL = "ARG_DOCTOR_MODEL";
    private static final String ARG_DIRECT_EMAIL = "ARG_DIRECT_EMAIL";

    private Doctor mDoctor;
    private String mDirectEmail;
    private EditText mValidationCode;

    protected static final int LOADER_CONFIRM_VALIDATION_CODE = 1;

    public SignupValidationCodeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            mDoctor = (Doctor) getArguments().getSerializable(ARG_DOCTOR_MODEL);
            mDirectEmail = getArguments().getString(ARG_DIRECT_EMAIL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.signup_doctor_validation_code_fragment, container, false);
        return view;
    }
    /**
     * Both values go into the arguments and are read back in onCreate, so they come back when the
     * fragment is recreated from its arguments.
     */
    public static SignupValidationCodeFragment newInstance(Doctor doctor, String directEmail){
        SignupValidationCodeFragment fragment = new SignupValidationCodeFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_DOCTOR_MODEL, doctor);
        args.putString(ARG_DIRECT_EMAIL, directEmail);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        mValidationCode = view.findViewById(R.id.validation_code);
        ((Button) view.findViewById(R.id.validate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmButtonClicked();
            }
        });
    }
    /**
     * An empty code shows a toast and starts no loader. Otherwise the progress dialog opened here
     * is closed in onLoadFinished.
     */
    private void onConfirmButtonClicked(){
        String validationCode = mValidationCode.getText().toString();
        if(TextUtils.isEmpty(validationCode)){
            UiUtils.toast(R.string.validation_code_cannot_be_empty);
            return;
        }
        UiUtils.showProgressDialog(getContext());
        Bundle args = new Bundle();
        args.putString(ARG_DIRECT_EMAIL, mDirectEmail);
        args.putString("ARG_CONFIRMATION_CODE", validationCode);
        LoaderManager.getInstance(this).restartLoader(LOADER_CONFIRM_VALIDATION_CODE, args, this);
    }
    /**
     * Marks the user as a provider. The name, email and NPI are copied only when the doctor has a
     * profile, and mDoctor must be set from the arguments.
     */
    private void showSignupFragment(){
        SignUpUserModel signUpUser = new SignUpUserModel();
        signUpUser.setIsProvider(true);
        if(mDoctor.getProfile() != null ){
            signUpUser.setFirstName(mDoctor.getProfile().getFirstName());
            signUpUser.setLastName(mDoctor.getProfile().getLastName());
            signUpUser.setEmail(mDirectEmail);
            signUpUser.setNpi(mDoctor.getNpi());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mListener.changeTitle(getString(R.string.account_validation));
    }

    @NonNull
    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        switch (id){
            case LOADER_CONFIRM_VALIDATION_CODE:
                return new ConfirmValidationCodeLoader(getActivity(), args.getString(ARG_DIRECT_EMAIL), args.getString("ARG_CONFIRMATION_CODE"));
        }
        return null;
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Object> loader, Object data) {
        // Destroying the loader stops its cached result from being delivered again, so a later
        // confirm starts a new check.
        LoaderManager.getInstance(this).destroyLoader(loader.getId());
        switch (loader.getId()){
            case LOADER_CONFIRM_VALIDATION_CODE:
                UiUtils.hideProgressDialog();
                ConfirmValidationCodeModel confirmValidation = (ConfirmValidationCodeModel) data;
                // A missing result and an unconfirmed code both show the same generic error, and
                // the user can try again.
                if(confirmValidation == null){
                    UiUtils.toast(R.string.something_is_wrong);
                    return;
                }
                if(!confirmValidation.getIsSuccessConfirmed()){
                    UiUtils.toast(R.string.something_is_wrong);
                    return;
                }
                // Posting to the code field runs the next step after this callback has returned.
                mValidationCode.post(new Runnable() {
                    @Override
                    public void run() {
                        showSignupFragment();
                    }
                });
                break;
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Object> loader) {

    }
}
