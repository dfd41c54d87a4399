package com.milatec.talvadex_android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.milatec.talvadex_android.R;

/**
 * First sign-up step: the user says whether the account is for a patient or for a provider, and
 * SignupActivity starts the matching flow.
 */
public class SignUpSelection extends BaseFirebaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_selection);

        ((TextView) findViewById(R.id.activity_title)).setText(R.string.sign_up);
        // The back arrow closes this screen as system Back does.
        findViewById(R.id.back).setOnClickListener(v -> finish());

        // ARG_IS_PROVIDER is false for the patient flow and true for the provider flow.
        findViewById(R.id.sign_up_patient).setOnClickListener(v -> showSignup(false));
        findViewById(R.id.sign_up_provider).setOnClickListener(v -> showSignup(true));
    }

    /**
     * This screen stays below the sign-up flow, so Back from its first page returns here.
     */
    private void showSignup(boolean isProvider) {
        Intent intent = new Intent(this, SignupActivity.class);
        intent.putExtra(SignupActivity.ARG_IS_PROVIDER, isProvider);
        startActivity(intent);
    }
}
