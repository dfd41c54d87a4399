/*
 * Shows one page of the welcome flow. It inflates a doctor or non-doctor layout, depending on the
 * hosting welcome activity, and wires a skip link that opens the login screen and a next button
 * that asks WelcomeActivity to show its fourth fragment. When the inflated layout contains a
 * find-doctor button, that button opens a search screen. The two description views are kept in
 * fields so that onResume can fade them in each time the page becomes visible.
 */
package com.milatec.talvadex_android.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.ui.activities.LoginActivity;
import com.milatec.talvadex_android.ui.activities.SimpleActivity;
import com.milatec.talvadex_android.ui.activities.WelcomeActivity;

public class WelcomeFragmentSecond extends WelcomeBaseFragment {
    private Button next;
    private TextView mDescription;
    private TextView mDescription2;
    
    public static WelcomeFragmentSecond newInstance() {
        WelcomeFragmentSecond fragment = new WelcomeFragmentSecond();
        return fragment;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v;
        // The layout is chosen from the host's isDoctor answer. Both layouts must contain
        // skip_text_view and next, because those lookups are used without a null check.
        if (getWelcomeActivity().isDoctor()) {
            v = inflater.inflate(R.layout.welcome_fragment_second_doctor, container, false);
        } else {
            v = inflater.inflate(R.layout.welcome_fragment_second, container, false);
        }
        TextView skipViewButton = (TextView) v.findViewById(R.id.skip_text_view);
        skipViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                getActivity().startActivity(intent);
            }
        });
        
        next = (Button) v.findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WelcomeActivity) getActivity()).showFourthFragment();
            }
        });
        
        // find_doctor may be missing from the inflated layout, so the listener is attached only
        // when the view was found.
        View findDoctorBtn = v.findViewById(R.id.find_doctor);
        if (findDoctorBtn != null) {
            findDoctorBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras give SimpleActivity a search title, a blue base colour and the
                    // doctor-search constant as the first fragment.
                    Intent intent = new Intent(getContext(), SimpleActivity.class);
                    intent.putExtra("ARG_ACTIVITY_TITLE", getString(R.string.search));
                    intent.putExtra("ARG_BASE_COLOR", UiUtils.getColor(getContext(), R.color.blue_color));
                    intent.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_SEARCH_DOCTOR);
                    startActivity(intent);
                }
            });
        }
        
        mDescription = (TextView) v.findViewById(R.id.description);
        mDescription2 = (TextView) v.findViewById(R.id.description2);
        
        // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their
        // default status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(UiUtils.getColor(getContext(), R.color.chat_main_color));
        }
        return v;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        // Each description gets its own loaded Animation object rather than sharing one instance.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        mDescription.startAnimation(animation);

        animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        mDescription2.startAnimation(animation);
    }
    
    @Override
    public void onStart() {
        super.onStart();
    }
}
