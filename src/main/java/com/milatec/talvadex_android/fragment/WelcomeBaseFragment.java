/*
 * Base for welcome-flow fragments; getWelcomeActivity casts the host, so subclasses must be hosted
 * by WelcomeActivity.
 */
package com.milatec.talvadex_android.fragment;

import androidx.fragment.app.Fragment;

import com.milatec.talvadex_android.ui.activities.WelcomeActivity;

/**
 * base class of welcome fragments
 */

public class WelcomeBaseFragment extends Fragment {

    public WelcomeActivity getWelcomeActivity() {
        return ((WelcomeActivity) getActivity());
    }
}
