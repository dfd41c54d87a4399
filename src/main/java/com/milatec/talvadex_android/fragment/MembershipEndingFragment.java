/*
 * Shows a dialog saying when the membership ends, with two buttons. Extend now closes the dialog
 * and opens SimpleActivity on the current-membership screen, passing the same subscription along.
 * Extend later only closes the dialog.
 */
package com.milatec.talvadex_android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.helpers.Utils;
import com.milatec.talvadex_android.model.billing.SubscriptionPrice;
import com.milatec.talvadex_android.ui.activities.SimpleActivity;

public class MembershipEndingFragment extends DialogFragment {
    public static final String TAG = "com.milatec.talvadex_android.fragment.MembershipEndingFragment";

    private static final String ARG_CURRENT_SUBSCRIPTION_PRICE = "ARG_CURRENT_SUBSCRIPTION_PRICE";

    /**
     * Read only from the creation arguments. onCreateView reads the end date from it with no null
     * check, so the fragment must be made through newInstance.
     */
    private SubscriptionPrice currentSubscriptionPrice;

    public static MembershipEndingFragment newInstance(SubscriptionPrice currentSubscriptionPrice) {
        MembershipEndingFragment fragment = new MembershipEndingFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CURRENT_SUBSCRIPTION_PRICE, currentSubscriptionPrice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            currentSubscriptionPrice = getArguments().getParcelable(ARG_CURRENT_SUBSCRIPTION_PRICE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.membership_ending_layout, container, false);

        TextView membershipEndsOn = view.findViewById(R.id.membership_end_on);
        // The formatted end date fills the placeholder in the membership_end_on string resource.
        membershipEndsOn.setText(String.format(getString(R.string.membership_end_on), Utils.getFormattedDate_MonthDayYear(currentSubscriptionPrice.getEndDate())));

        Button extendNow = view.findViewById(R.id.extend_membership);
        Button extendLater = view.findViewById(R.id.extend_later);

        extendNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the activity starts, so it is already gone when
                // the user comes back.
                dismiss();

                Intent intent = new Intent(getContext(), SimpleActivity.class);
                intent.putExtra("ARG_ACTIVITY_TITLE", getString(R.string.membership));
                intent.putExtra("ARG_BASE_COLOR", UiUtils.getColor(getContext(), R.color.blue_color));
                // These extras set the title, the base color and which screen SimpleActivity shows
                // first, and the subscription is passed under ARG_CURRENT_SUBSCRIPTION.
                intent.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_CURRENT_MEMBERSHIP);
                intent.putExtra("ARG_CURRENT_SUBSCRIPTION", currentSubscriptionPrice);
                startActivity(intent);
            }
        });

        extendLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }
}
