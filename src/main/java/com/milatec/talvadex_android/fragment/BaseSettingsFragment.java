/*
 * Binds the settings screen's views for subclasses to use. It inflates the settings layout, stores
 * its controls in protected fields and makes the back button call the activity's back handling.
 */
package com.milatec.talvadex_android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.views.OvalAsyncImageView;

/**
 * Fields assigned in onViewCreated stay null until it has run, so subclasses must call
 * super.onViewCreated before using them.
 */
public class BaseSettingsFragment extends Fragment {
    protected RelativeLayout mChangePasscode;
    protected TextView mProfileInfoLabel;
    protected Switch mPushNotificationSwitcher;
    protected Switch biometricSwitch;
    protected ImageView backBtn;
    protected LinearLayout AddressLayout;
    protected TextView PhysicalAddressView;
    protected TextView AddressLable;
    protected LinearLayout mDirectAddressLayout;
    protected Button ChangeAddressBtn;
    protected TextView mChangeMembershipTextView;
    protected View mLanguageButton;

    protected RelativeLayout mDeactivateButton;

    protected OvalAsyncImageView mPhoto;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would attach it twice.
        return inflater.inflate(R.layout.settings_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // findViewById returns null when the layout has no view with the id, so a field stays null
        // if the layout drops that view.
        mProfileInfoLabel = view.findViewById(R.id.profile_info_label);
        PhysicalAddressView = view.findViewById(R.id.physical_address);
        mChangePasscode = view.findViewById(R.id.pincodeLockLayout);
        // The back button id comes from the com.talvadex.general R class, not this app's R, so the
        // settings layout must include a view with that id.
        backBtn = view.findViewById(com.talvadex.general.R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the activity's back handling rather than popping this fragment
                // directly, so whatever the host does on back also applies here.
                requireActivity().onBackPressed();
            }
        });

        mPushNotificationSwitcher = view.findViewById(R.id.push_notification_switcher);

        mPhoto = view.findViewById(R.id.photo);

        mDeactivateButton = view.findViewById(R.id.deactivate_account);
        biometricSwitch =view.findViewById(R.id.biometricSwitch);
        mLanguageButton = view.findViewById(R.id.language_btn);

    }
}
