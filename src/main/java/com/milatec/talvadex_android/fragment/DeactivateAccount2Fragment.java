package com.milatec.talvadex_android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.loaders.DeactivateAccountConfirmationLoader;
import com.milatec.talvadex_android.model.SimpleResponseModel;

import org.springframework.http.HttpStatus;

/**
 * Second step of account deactivation: the patient enters the code shown for their email, and on
 * success the flow is reset to DeactivateAccount3Fragment as the new root.
 */
public class DeactivateAccount2Fragment extends Fragment implements LoaderManager.LoaderCallbacks<SimpleResponseModel> {

	// An ID for the deactivate account confirmation loader
	public static final int LOADER_DEACTIVATE_CONFIRMATION = 0;

	// Input for the deactivation confirmation code
	private EditText mConfirmationCode;

	public static DeactivateAccount2Fragment newInstance() {
		return new DeactivateAccount2Fragment();
	}

	public DeactivateAccount2Fragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mainView = inflater.inflate(R.layout.deactivate_account_2, container, false);

		// Displays the patient's email
		TextView email = (TextView) mainView.findViewById(R.id.email);
		// The format string must contain one placeholder, which receives the authenticated user's
		// email.
		email.setText(String.format(getString(R.string.deactivate_account_confirmation_3), Application.getInstance().getAuthenticatedUserModel().getEmail()));

		mConfirmationCode = mainView.findViewById(R.id.confirmation_code);

		// Sets the submit button onClickListener
		Button submitButton = (Button) mainView.findViewById(R.id.deactivate_account);
		submitButton.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						loadDeactivateAccountConfirmationLoader();
					}
				}
		);

		return mainView;
	}

	/**
	 * Replaces the current fragment with DeactivateFragment3
	 */
	private void showDeactivateFragment3() {
		Fragment deactivateAccount3Fragment = DeactivateAccount3Fragment.newInstance();

		// Shown as a root fragment, so the earlier deactivation steps are not returned to with
		// back navigation.
		UiUtils.showRootFragment(getFragmentManager(), deactivateAccount3Fragment);
	}

	/**
	 * Initializes the loader to enter the deactivation confirmation code
	 */
	private void loadDeactivateAccountConfirmationLoader(){
		// Shows the progress dialog
		UiUtils.showProgressDialog(getContext());

		// Sets loader arguments
		Bundle args = new Bundle();
		args.putString("ARG_SESSION_TOKEN", Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());
		// The code is sent exactly as typed; an empty field still starts a request and any
		// rejection comes back as the server's error message.
		args.putString("ARG_CONFIRMATION_CODE", mConfirmationCode.getText().toString());

		// Initializes the loader
		LoaderManager.getInstance(this).restartLoader(LOADER_DEACTIVATE_CONFIRMATION, args, this);
	}

	/**
	 * Executed on the completion of the deactivation confirmation loader
	 *
	 * @param deactivateAccountConfirmationResponse Received data from the server
	 */
	private void deactivateLoaderCompleted(SimpleResponseModel deactivateAccountConfirmationResponse){

		// Hides the progress dialog
		UiUtils.hideProgressDialog();

		// If there is no result
		if (deactivateAccountConfirmationResponse == null){

			// Toasts 'Something is wrong'
			UiUtils.toast(R.string.something_is_wrong);
			return;
		}
		// If user's session is expired or a patient is unauthorized
		else if (deactivateAccountConfirmationResponse.getHttpStatus() == HttpStatus.FORBIDDEN
				|| deactivateAccountConfirmationResponse.getHttpStatus() == HttpStatus.UNAUTHORIZED){
			Application.getInstance().logout();
			return;
		}
		// If data is retrieved
		else if (deactivateAccountConfirmationResponse.getSuccess()){

			showDeactivateFragment3();
		}
		else{
			// Toasts error message
			UiUtils.toast(deactivateAccountConfirmationResponse.getError());
		}
	}

	@Override
	public Loader<SimpleResponseModel> onCreateLoader(int loaderID, Bundle args) {
		switch (loaderID){
			case LOADER_DEACTIVATE_CONFIRMATION:
				return new DeactivateAccountConfirmationLoader(getActivity(),
						args.getString("ARG_SESSION_TOKEN"),
						args.getString("ARG_CONFIRMATION_CODE"));
			default:
				// Only LOADER_DEACTIVATE_CONFIRMATION is ever requested, so this branch is not
				// reached by this fragment's own calls.
				return null;
		}
	}

	@Override
	public void onLoadFinished(Loader<SimpleResponseModel> loader, final SimpleResponseModel deactivateAccountConfirmationLoader) {

		// Destroying the loader first means the next submit always sends a new request with the
		// code currently typed, not a cached result.
		LoaderManager.getInstance(this).destroyLoader(loader.getId());

		switch (loader.getId()){
			case LOADER_DEACTIVATE_CONFIRMATION:
				// If the view was destroyed before the result arrived, the result is dropped and
				// the progress dialog is left as is.
				if (getView() != null) {
					getView().post(new Runnable() {
						@Override
						public void run() {
							deactivateLoaderCompleted(deactivateAccountConfirmationLoader);
						}
					});
				}
				break;
			default:
		}
	}

	@Override
	public void onLoaderReset(Loader<SimpleResponseModel> loader) {

	}
}
