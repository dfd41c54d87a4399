/*
 * Lets a user claim a doctor's identity by sending a validation code to a direct email address.
 * The doctor and an optional known address arrive as arguments. When an address is known it is
 * shown as a single pre-checked radio choice; otherwise an edit box is shown. Pressing send reads
 * the address, shows a progress dialog and restarts a loader that sends the code. onLoadFinished
 * hides the dialog, checks the returned model and, on success, opens the validation code fragment
 * with the same doctor and address.
 */
package com.milatec.talvadex_android.fragment.signup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.loaders.direct_email.SendValidationCodeLoader;
import com.milatec.talvadex_android.model.betterDoctorData.Doctor;
import com.milatec.talvadex_android.model.directEmail.SendValidationCodeModel;
import com.milatec.talvadex_android.views.OvalAsyncImageView;

public class ClaimIdentityFragment extends BaseSignupFragment implements LoaderManager.LoaderCallbacks<Object> {
    public static final String TAG = ClaimIdentityFragment.class.getName();
    
    /**
     * ARG_DIRECT_EMAIL is also reused as the key inside the loader's argument bundle.
     */
    private static final String ARG_DOCTOR_MODEL = "ARG_DOCTOR_MODEL";
    private static final String ARG_DIRECT_EMAIL = "ARG_DIRECT_EMAIL";
    
    private Doctor mDoctor;
    private String mDirectEmail;
    private RadioGroup mEmailRadioGroup;
    private EditText mDirectEmailEditText;
    
    /**
     * This loader id is used both to create the send loader and to route its result in
     * onLoadFinished.
     */
    protected static final int LOADER_SEND_VALIDATION_CODE = 1;
    
    public static ClaimIdentityFragment newInstance(Doctor doctor, String directEmail) {
        ClaimIdentityFragment fragment = new ClaimIdentityFragment();
        
        Bundle args = new Bundle();
        // directEmail may be null or empty, which makes onViewCreated show the typed-entry mode.
        args.putSerializable(ARG_DOCTOR_MODEL, doctor);
        args.putString(ARG_DIRECT_EMAIL, directEmail);
        
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        if (getArguments() != null) {
            mDoctor = (Doctor) getArguments().getSerializable(ARG_DOCTOR_MODEL);
            mDirectEmail = getArguments().getString(ARG_DIRECT_EMAIL);
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_claim_identity, container, false);
    
        return v;
    }
    
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    
        // The photo, title and address-selection prompt are filled only when a profile exists. The
        // description below is always filled, so mDoctor itself must be non-null.
        if (mDoctor.getProfile() != null) {
            OvalAsyncImageView photo = view.findViewById(R.id.photo);
            photo.loadImage(mDoctor.getProfile().getImageUrl());
        
            TextView doctorTitle = view.findViewById(R.id.title);
            doctorTitle.setText(mDoctor.getProfile().getProfileTitle());
    
            TextView chooseDirectAddressDescription = view.findViewById(R.id.choose_direct_address_description);
            String text = String.format(
                    getString(R.string.select_direct_address_description),
                    mDoctor.getProfile().getFirstNameAndLastName()
            );
            chooseDirectAddressDescription.setText(text);
        }
    
        TextView description = view.findViewById(R.id.description);
        // For example, specialties "Cardiology" and state "Ohio" give "Cardiology - Ohio".
        String text = String.format("%1$s - %2$s", mDoctor.getSpecialtiesAsString(), mDoctor.getStateFull());
        description.setText(text);
        
        Button send = view.findViewById(R.id.send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendButtonClicked();
            }
        });
        
        mEmailRadioGroup = view.findViewById(R.id.email_list);
        
        View chooseDirect = view.findViewById(R.id.choose_direct);
        mDirectEmailEditText = view.findViewById(R.id.direct_text_box);
        
        View enterDirect = view.findViewById(R.id.enter_direct);
    
        // without a known direct address the user types one in
        if (TextUtils.isEmpty(mDirectEmail)) {
            chooseDirect.setVisibility(View.GONE);
            enterDirect.setVisibility(View.VISIBLE);
        } else {
            chooseDirect.setVisibility(View.VISIBLE);
            enterDirect.setVisibility(View.GONE);
        
            // Filling the radio group also switches getEnteredEmail to the known address, because
            // that method tests the group's child count.
            fillEmailRadioGroup();
        }
    }
    
    private void onSendButtonClicked() {
        String directEmail = getEnteredEmail();
        
        // An empty address, whether typed or known, stops here with a toast, before any dialog or
        // loader starts.
        if (TextUtils.isEmpty(directEmail)) {
            UiUtils.toast(R.string.direct_email_empty);
            return;
        }
    
        // start action
        UiUtils.showProgressDialog(getContext());
        
        Bundle args = new Bundle();
        args.putString(ARG_DIRECT_EMAIL, directEmail);
        // restartLoader discards any earlier loader with this id, so each press starts a fresh
        // send with the current address.
        LoaderManager.getInstance(this).restartLoader(LOADER_SEND_VALIDATION_CODE, args, this);
    }
    
    private void fillEmailRadioGroup() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        
        RadioButton mail = (RadioButton) inflater.inflate(R.layout.direct_mail, mEmailRadioGroup, false);
        mail.setText(mDirectEmail);
    
        // Only a button added to an empty group is pre-checked.
        if (mEmailRadioGroup.getChildCount() == 0) {
            mail.setChecked(true);
        }
        
        mEmailRadioGroup.addView(mail);
        
        // A delimiter view follows the address, so one fill leaves the group with two children.
        View gray_delimeter = inflater.inflate(R.layout.gray_delimeter, mEmailRadioGroup, false);
        mEmailRadioGroup.addView(gray_delimeter);
    }
    
    private void showValidationCodeFragment() {
        Fragment fragment = SignupValidationCodeFragment.newInstance(mDoctor, getEnteredEmail());
        UiUtils.showFragment(getFragmentManager(), fragment, true);
    }
    
    /**
     * An empty radio group means the edit-box mode is showing, so the typed text is used;
     * otherwise mDirectEmail is returned.
     */
    private String getEnteredEmail() {
        String email;
        if (mEmailRadioGroup.getChildCount() == 0) {
            email = mDirectEmailEditText.getText().toString();
        } else {
            email = mDirectEmail;
        }
        
        return email;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        // mListener is set only when the host implements the listener interface, so this call
        // relies on such a host.
        mListener.changeTitle(getString(R.string.claim_identity));
    }
    
    @NonNull
    @Override
    public Loader<Object> onCreateLoader(int id, @Nullable Bundle args) {
        Loader<Object> loader = null;
        
        switch (id) {
            case LOADER_SEND_VALIDATION_CODE:
                // args carries the address that onSendButtonClicked put under ARG_DIRECT_EMAIL.
                loader = new SendValidationCodeLoader(getActivity(), args.getString(ARG_DIRECT_EMAIL));
                break;
        }
        
        return loader;
    }
    
    @Override
    public void onLoadFinished(@NonNull Loader<Object> loader, Object data) {
        // Destroying the loader at once keeps its finished result from being delivered again to
        // this callback.
        LoaderManager.getInstance(this).destroyLoader(loader.getId());
        
        switch (loader.getId()) {
            case LOADER_SEND_VALIDATION_CODE:
                UiUtils.hideProgressDialog();
            
                SendValidationCodeModel model = (SendValidationCodeModel) data;
                
                // The checks run in order: no result, then invalid parameters, then code not sent.
                // Each one shows a toast and stops before navigation.
                if (model == null) {
                    UiUtils.toast(R.string.something_is_wrong);
                    return;
                }
    
                if (!model.getIsValidParams()) {
                    UiUtils.toast(R.string.email_invalid);
                    return;
                }
    
                if (!model.getConfirmCodeSent()) {
                    UiUtils.toast(R.string.something_is_wrong);
                    return;
                }
            
                // Navigation is posted to the view's queue instead of running inside the loader
                // callback, where fragment transactions can throw. getEnteredEmail is read again
                // when the posted call runs.
                mDirectEmailEditText.post(this::showValidationCodeFragment);
                break;
        }
    }
    
    @Override
    public void onLoaderReset(@NonNull Loader<Object> loader) {
    
    }
}
