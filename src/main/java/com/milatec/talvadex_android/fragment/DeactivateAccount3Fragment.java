package com.milatec.talvadex_android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;

/**
 * Last step of account deactivation: tells the patient the account is closed and signs out.
 */
public class DeactivateAccount3Fragment extends Fragment {

	/**
	 * The fragment takes no arguments.
	 */
	public static DeactivateAccount3Fragment newInstance() {
		return new DeactivateAccount3Fragment();
	}

	/**
	 * An empty public constructor is needed so the system can recreate the fragment.
	 */
	public DeactivateAccount3Fragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The screen offers no way back to the earlier steps, only signing out.
		View mainView = inflater.inflate(R.layout.deactivate_account_3, container, false);

		// The session of a deactivated account is over: logout clears the local data and restarts
		// the app at its entry point.
		mainView.findViewById(R.id.sign_out).setOnClickListener(v -> Application.getInstance().logout());

		return mainView;
	}
}
