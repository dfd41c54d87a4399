/*
 * Shows a pricing page whose layout id is passed in the arguments, and wires whichever sign-up
 * buttons that layout contains. Each button saves the chosen plan as the "plusAccount" boolean in
 * the default shared preferences. It also passes the same value as an intent extra when starting
 * SignupActivity.
 */
package com.milatec.talvadex_android.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.ui.activities.SignupActivity;

public class WelcomeFragmentFifthPrice extends WelcomeBaseFragment {

    private SharedPreferences preferences;

    private static final String ARG_LAYOUT_ID = "ARG_LAYOUT_ID";

    /**
     * Keeping the layout id in the arguments lets it be read again when the fragment is recreated.
     */
    public static WelcomeFragmentFifthPrice newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT_ID, id);
        WelcomeFragmentFifthPrice fragment = new WelcomeFragmentFifthPrice();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Falls back to the basic price layout when no id was supplied; requireArguments throws if
        // the fragment has no arguments at all.
        int layoutId = requireArguments()
                .getInt(ARG_LAYOUT_ID, R.layout.welcome_fragment_fifth_basic_price);

        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button btnSignUpBasic = view.findViewById(R.id.sign_up_basic);
        Button btnSignUpPlus = view.findViewById(R.id.sign_up_plus);

        // Loaded before the listeners are set, since both click handlers write through this field.
        preferences = PreferenceManager.getDefaultSharedPreferences(requireActivity());

        // Each button is optional because a given price layout may contain only one of them.
        if (btnSignUpBasic != null) {

            btnSignUpBasic.setOnClickListener(v -> {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("plusAccount", false);
                // apply writes the preference to storage in the background; the intent extra
                // carries the same choice straight to SignupActivity.
                editor.apply();
                Intent intent = new Intent(getActivity(), SignupActivity.class);
                intent.putExtra("plusAccount", false);
                startActivity(intent);
            });
        }

        if (btnSignUpPlus != null) {
            btnSignUpPlus.setOnClickListener(v -> {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("plusAccount", true);
                editor.apply();
                Intent intent = new Intent(getActivity(), SignupActivity.class);
                intent.putExtra("plusAccount", true);
                startActivity(intent);
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
