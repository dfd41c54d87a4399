/*
 * Runs the signup flow. On a first start it shows either the provider signup screen, which begins
 * with a doctor search, or the patient signup screen, chosen by the ARG_IS_PROVIDER extra. Both
 * screens are shown through UiUtils.showFragment. Back presses go through the normal handling, and
 * the activity closes itself once the back stack is empty.
 */
package com.milatec.talvadex_android.ui.activities;

import android.os.Bundle;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.fragment.signup.SignupDoctorSearchFragment;
import com.milatec.talvadex_android.fragment.signup.SignupFragment;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.ui.activities.listeners.OnSignupFragmentsInteractionListener;

public class SignupActivity extends BaseFirebaseAppCompatActivity implements OnSignupFragmentsInteractionListener {
    public static final String ARG_IS_PROVIDER = "ARG_IS_PROVIDER";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra counts as false, so the patient form is the default.
        boolean isProvider = getIntent().getBooleanExtra(ARG_IS_PROVIDER, false);
        setContentView(R.layout.signup_activity);
        // Skipped when a fragment is already showing, such as one the fragment manager restored
        // after recreation, so no second copy is added.
        if(UiUtils.getActiveFragment(this) == null) {
            if(isProvider)
                showSignupDoctorSearchFragment();
            else
                showSignupPatientFragment();
        }
    }

    public void showSignupDoctorSearchFragment() {
        SignupDoctorSearchFragment fragment = SignupDoctorSearchFragment.newInstance();
        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);
    }

    public void showSignupPatientFragment() {
        UiUtils.showFragment(getSupportFragmentManager(), SignupFragment.newInstance(), true);
    }

    /**
     * Title change requests from the signup fragments have no effect here.
     */
    @Override
    public void changeTitle(String title) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Checked after the default back handling, so popping the last back stack entry also
        // finishes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        }
    }
}
