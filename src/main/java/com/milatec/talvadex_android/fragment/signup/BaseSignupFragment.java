/*
 * Gives signup fragments the hosting activity as an OnSignupFragmentsInteractionListener while
 * they are attached. onAttach sets it only if the context implements the interface, and onDetach
 * clears it.
 */
package com.milatec.talvadex_android.fragment.signup;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.milatec.talvadex_android.ui.activities.listeners.OnSignupFragmentsInteractionListener;

public abstract class BaseSignupFragment extends Fragment {
    protected OnSignupFragmentsInteractionListener mListener;
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        
        if (context instanceof OnSignupFragmentsInteractionListener) {
            mListener = (OnSignupFragmentsInteractionListener) context;
        }
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
