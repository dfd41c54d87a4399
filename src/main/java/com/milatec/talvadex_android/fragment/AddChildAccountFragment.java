package com.milatec.talvadex_android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.ui.activities.SignupActivity;

/**
 * Create child account screen: a child gets an account of its own through the patient sign-up,
 * which asks for a parent's agreement for users under 18.
 */
public class AddChildAccountFragment extends Fragment {

	/**
	 * The fragment takes no arguments and keeps no state of its own.
	 */
	public static AddChildAccountFragment newInstance() {
		return new AddChildAccountFragment();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_add_child_account, container, false);
		// The sign-up is started without extras, so nothing here links the new account to the
		// signed-in one.
		view.findViewById(R.id.createAccount).setOnClickListener(v ->
				startActivity(new Intent(getActivity(), SignupActivity.class)));
		return view;
	}
}
