/*
 * Base for main-screen fragments that keeps a reference to the host as an interaction listener
 * only while attached, and gives access to the host as a BaseMainActivity.
 */
package com.milatec.talvadex_android.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.milatec.talvadex_android.ui.activities.BaseMainActivity;
import com.milatec.talvadex_android.ui.activities.listeners.OnMainFragmentsInteractionListener;

public class BaseMainFragment extends Fragment {

    /**
     * Null when the host does not implement the listener or when the fragment is detached, so
     * subclasses must check before use.
     */
    protected OnMainFragmentsInteractionListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnMainFragmentsInteractionListener) {
            mListener = ((OnMainFragmentsInteractionListener) context);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Throws if the fragment is not attached.
     */
    public BaseMainActivity getMainActivity() {
        return (BaseMainActivity) requireActivity();
    }
}
