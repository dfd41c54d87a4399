/*
 * The doctor-search step of signup: the user types a search string, and the search button hides
 * the keyboard and shows SignupDoctorSearchResultFragment built from that text. onResume sets the
 * host's title to the sign-up string through the listener from BaseSignupFragment.
 */
package com.milatec.talvadex_android.fragment.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.UiUtils;

public class SignupDoctorSearchFragment extends BaseSignupFragment {
    
    private EditText mSearchString;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.signup_doctor_search_fragment, container, false);
        
        return view;
    }
    
    public static SignupDoctorSearchFragment newInstance() {
        SignupDoctorSearchFragment fragment = new SignupDoctorSearchFragment();
        return fragment;
    }
    
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    
        mSearchString = view.findViewById(R.id.search_string);
        
        Button searchButton = view.findViewById(R.id.search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed exactly as typed, possibly empty, with no trimming or
                // validation here.
                Fragment fragment = SignupDoctorSearchResultFragment.newInstance(mSearchString.getText().toString());
                UiUtils.hideKeyboard(mSearchString);
                UiUtils.showFragment(getFragmentManager(), fragment, true);
            }
        });
    }
    
    @Override
    public void onResume() {
        // Because the title is set on every resume, returning to this screen, for example from the
        // results, puts the sign-up title back. This requires mListener to have been set in
        // onAttach.
        super.onResume();
    
        // set title
        mListener.changeTitle(getString(R.string.sign_up));
    }
}
