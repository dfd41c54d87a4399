/*
 * Fourth welcome page, whose layout is the doctor or the standard variant depending on the host
 * WelcomeActivity. Skip opens the login screen and next asks the host to show the fifth page. The
 * status bar is recoloured when the view is built. Each time the page resumes, its two description
 * texts fade in one after the other.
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

import androidx.annotation.Nullable;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.ui.activities.LoginActivity;
import com.milatec.talvadex_android.ui.activities.WelcomeActivity;

public class WelcomeFragmentFourth extends WelcomeBaseFragment {

    private TextView mDescription1;
    private TextView mDescription2;
    private Button next;

    public static WelcomeFragmentFourth newInstance() {
        return new WelcomeFragmentFourth();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View returnView;

        // Both layouts are searched for the same ids below without null checks, so each must
        // contain skip_text_view, description_1_1, description_1_2 and next.
        if (getWelcomeActivity().isDoctor()) {
            returnView = inflater.inflate(R.layout.welcome_fragment_fourth_doctor, container, false);
        } else {
            returnView = inflater.inflate(R.layout.welcome_fragment_fourth, container, false);
        }

        TextView mSkip = (TextView) returnView.findViewById(R.id.skip_text_view);
        // Starts LoginActivity without finishing the current activity, so it stays on the back
        // stack.
        mSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);

                getActivity().startActivity(intent);
            }
        });
        mDescription1 = (TextView) returnView.findViewById(R.id.description_1_1);
        mDescription2 = (TextView) returnView.findViewById(R.id.description_1_2);

        next = (Button) returnView.findViewById(R.id.next);
        // Moves the welcome flow forward by calling the host's showFifthFragment.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WelcomeActivity) getActivity()).showFifthFragment();
            }
        });

        // Window.setStatusBarColor exists only from Lollipop onward, so older versions keep their
        // default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(UiUtils.getColor(getContext(), R.color.main_color_3));
        }

        return returnView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each fade lasts 750 ms and the second starts 750 ms later, so the texts appear one after
        // another over about 1.5 s. Running this in onResume replays the fade whenever the page
        // comes back into view.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        animation.setDuration(750);
        mDescription1.startAnimation(animation);

        Animation animation1 = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        animation1.setDuration(750);
        animation1.setStartOffset(750);
        mDescription2.startAnimation(animation1);
    }


    @Override
    public void onStart() {
        super.onStart();
    }
}
