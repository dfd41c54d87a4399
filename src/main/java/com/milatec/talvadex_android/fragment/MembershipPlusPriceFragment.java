package com.milatec.talvadex_android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.ui.activities.PurchaseProductActivity;

/**
 * Plus price page for a signed-in Basic user: the same page the welcome pages show, whose button
 * opens the purchase screen instead of the sign-up.
 */
public class MembershipPlusPriceFragment extends Fragment {

    public static MembershipPlusPriceFragment newInstance() {
        return new MembershipPlusPriceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This reuses the welcome pages' layout; only the button's label and action differ.
        View view = inflater.inflate(R.layout.welcome_fragment_fifth_plus_price, container, false);

        Button upgradeButton = view.findViewById(R.id.sign_up_plus);
        // The layout's own label is overwritten because the user here already has an account.
        upgradeButton.setText(R.string.upgrade);
        // The purchase screen is started without extras, and no result comes back.
        upgradeButton.setOnClickListener(v -> startActivity(new Intent(getActivity(), PurchaseProductActivity.class)));

        return view;
    }
}
