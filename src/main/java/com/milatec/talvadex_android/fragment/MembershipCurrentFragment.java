/*
 * Shows the user's current subscription: start and end dates, monthly and total price, and how
 * much of it has been used, drawn as a seek bar. The application type chooses between the free and
 * paid sections and the button label. For Basic the button reads Upgrade and opens the plus-price
 * screen. For other types it reads Extend and its click handler does nothing.
 */
package com.milatec.talvadex_android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.helpers.Utils;
import com.milatec.talvadex_android.model.billing.ApplicationType;
import com.milatec.talvadex_android.model.billing.SubscriptionPrice;

import java.util.Locale;

public class MembershipCurrentFragment extends Fragment {
    public static final String TAG = "com.milatec.talvadex_android.fragment.MembershipCurrentFragment";
    public static final String ARG_CURRENT_SUBSCRIPTION_PRICE = "ARG_CURRENT_SUBSCRIPTION_PRICE";

    private SubscriptionPrice mCurrentSubscriptionPrice;

    private TextView startDate;
    private TextView endDate;
    private TextView monthlyPrice;
    private TextView totalAmount;

    /**
     * The subscription is stored as a Parcelable argument, which onCreate reads back.
     */
    public static MembershipCurrentFragment newInstance(SubscriptionPrice currentSubscriptionPrice) {
        MembershipCurrentFragment fragment = new MembershipCurrentFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CURRENT_SUBSCRIPTION_PRICE, currentSubscriptionPrice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state is checked only when no arguments were set. onCreateView needs a non-null
        // subscription, because it reads from it with no null check.
        if (getArguments() != null) {
            mCurrentSubscriptionPrice = getArguments().getParcelable(ARG_CURRENT_SUBSCRIPTION_PRICE);
        } else if (savedInstanceState != null) {
            mCurrentSubscriptionPrice = savedInstanceState.getParcelable(ARG_CURRENT_SUBSCRIPTION_PRICE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.membership_current, container, false);

        startDate = view.findViewById(R.id.start_date);
        endDate = view.findViewById(R.id.end_date);
        monthlyPrice = view.findViewById(R.id.monthly_price);
        totalAmount = view.findViewById(R.id.total_amount);

        SeekBar seekBar = view.findViewById(R.id.membership_progress);
        View paidVersionLayout = view.findViewById(R.id.paid_version_layout);
        View freeVersionLayout = view.findViewById(R.id.free_version_layout);
        Button extendButton = view.findViewById(R.id.extend);
        extendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a Basic subscription navigates. The fragment manager check skips navigation
                // when the fragment is not attached.
                if (mCurrentSubscriptionPrice.getApplicationType() == ApplicationType.Basic) {
                    MembershipPlusPriceFragment fragment = MembershipPlusPriceFragment.newInstance();
                    if (getFragmentManager() != null) {
                        UiUtils.showFragment(getFragmentManager(), fragment, true);
                    }
                }
            }
        });

        // Basic shows the free section and the Upgrade label. Every other type shows the paid
        // section and the Extend label.
        if (mCurrentSubscriptionPrice.getApplicationType() == ApplicationType.Basic) {
            paidVersionLayout.setVisibility(View.GONE);
            freeVersionLayout.setVisibility(View.VISIBLE);
            extendButton.setText(R.string.upgrade);
        } else {
            paidVersionLayout.setVisibility(View.VISIBLE);
            freeVersionLayout.setVisibility(View.GONE);
            extendButton.setText(R.string.extend);
        }
        
        startDate.setText(Utils.getFormattedDate_MonthDayYear(mCurrentSubscriptionPrice.getStartDate()));
        endDate.setText(Utils.getFormattedDate_MonthDayYear(mCurrentSubscriptionPrice.getEndDate()));
        // Both prices are formatted to two decimals in the default locale, so 9.5 becomes "$9.50".
        // Some locales print a comma as the decimal separator instead.
        monthlyPrice.setText(String.format(Locale.getDefault(), "$%.2f", mCurrentSubscriptionPrice.getPricePerMonth()));
        totalAmount.setText(String.format(Locale.getDefault(), "$%.2f", mCurrentSubscriptionPrice.getPlanPrice()));
        // The seek bar is filled from the usage percentage that the subscription model reports.
        seekBar.setProgress(mCurrentSubscriptionPrice.getSubscriptionUseInPercent());

        return view;
    }
}
