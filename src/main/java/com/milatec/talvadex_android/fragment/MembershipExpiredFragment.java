package com.milatec.talvadex_android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.ui.activities.PurchaseProductActivity;

/**
 * Shown in place of a Plus feature (messages, Direct mail) once the membership has ended, with a
 * button to the purchase screen.
 */
public class MembershipExpiredFragment extends Fragment {

    public static MembershipExpiredFragment newInstance() {
        return new MembershipExpiredFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is the same one every Plus feature uses here, and nothing in it depends on
        // which feature it replaces.
        View view = inflater.inflate(R.layout.membership_expired, container, false);

        // The purchase screen is started without extras or a request code, so no result comes back
        // here.
        view.findViewById(R.id.extend_membership).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), PurchaseProductActivity.class)));

        return view;
    }
}
