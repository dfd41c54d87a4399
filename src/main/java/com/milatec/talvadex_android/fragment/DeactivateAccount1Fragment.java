package com.milatec.talvadex_android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.loaders.DeactivateAccountLoader;
import com.milatec.talvadex_android.model.SimpleResponseModel;

import org.springframework.http.HttpStatus;

/**
 * First step of account deactivation: asks the server to start deactivation and, on success, moves
 * on to DeactivateAccount2Fragment where the confirmation code is entered.
 */
public class DeactivateAccount1Fragment extends Fragment implements LoaderManager.LoaderCallbacks<SimpleResponseModel>{

	// An ID for the deactivate account loader
	private static final int LOADER_DEACTIVATE = 0;

	public static DeactivateAccount1Fragment newInstance() {
		return new DeactivateAccount1Fragment();
	}

	public DeactivateAccount1Fragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mainView = inflater.inflate(R.layout.deactivate_account_1, container, false);

		// Sets the deactivate account button onClickListener
		Button deactivateButton = (Button) mainView.findViewById(R.id.deactivate_account);
		deactivateButton.setOnClickListener(v -> {
			loadDeactivateAccountLoader();
		});

		return mainView;
	}

	/**
	 * Replaces the current fragment with DeactivateAccount2Fragment
	 */
	private void showDeactivateAccount2Fragment(){
		Fragment deactivateAccount2Fragment = DeactivateAccount2Fragment.newInstance();

		// true is passed to UiUtils.showFragment, so the step is added the same way as other
		// fragments in this flow.
		UiUtils.showFragment(getParentFragmentManager(), deactivateAccount2Fragment, true);
	}

	/**
	 * Initializes the loader to deactivate patient's account
	 */
	private void loadDeactivateAccountLoader() {

		// Shows the progress dialog
		UiUtils.showProgressDialog(getContext());

		// Sets the loader arguments
		Bundle args = new Bundle();
		args.putString("ARG_SESSION_TOKEN", Application.getInstance().getAuthenticatedUser().getResult().getSessionToken());

		// Initializes the loader
		LoaderManager.getInstance(this).restartLoader(LOADER_DEACTIVATE, args, this);
	}

	/**
	 * Executed on the completion of the deactivate account loader
	 *
	 * @param deactivateAccountResponse Received data from the server
	 */
	private void deactivateLoaderCompleted(SimpleResponseModel deactivateAccountResponse){

		// Hides the progress dialog
		UiUtils.hideProgressDialog();

		// If there is no result
		if (deactivateAccountResponse == null){

			// Toasts 'Something is wrong'
			UiUtils.toast(R.string.something_is_wrong);
			return;
		}
		// If user's session is expired or a patient is unauthorized
		else if (deactivateAccountResponse.getHttpStatus() == HttpStatus.FORBIDDEN
				|| deactivateAccountResponse.getHttpStatus() == HttpStatus.UNAUTHORIZED){
			// Logouts
			Application.getInstance().logout();
			return;
		}
		// If data is retrieved
		else if (deactivateAccountResponse.getSuccess()){

			// Replaces the current fragment with DeactivateAccount2Fragment
			showDeactivateAccount2Fragment();
		}
		else{
			// Toasts error message
			UiUtils.toast(deactivateAccountResponse.getError());
		}
	}

	@Override
	public Loader<SimpleResponseModel> onCreateLoader(int loaderID, Bundle args) {
		switch (loaderID){
			case LOADER_DEACTIVATE:
				return new DeactivateAccountLoader(requireActivity(),
						args.getString("ARG_SESSION_TOKEN"));
			default:
				// Only LOADER_DEACTIVATE is ever requested here; other IDs get an empty Loader
				// that never delivers data.
				return new Loader<>(requireActivity());
		}
	}

	@Override
	public void onLoadFinished(Loader<SimpleResponseModel> loader, final SimpleResponseModel deactivateAccountLoader) {

		// The loader is destroyed before its result is handled, so a later restartLoader with the
		// same ID always creates a fresh request instead of redelivering this result.
		LoaderManager.getInstance(this).destroyLoader(loader.getId());

		switch (loader.getId()){
			case LOADER_DEACTIVATE:
				if (getView() != null) {
					// The result is handled through the view's message queue rather than inside
					// onLoadFinished, where fragment transactions may not be allowed; if the view
					// is already gone the result is dropped and the progress dialog stays shown.
					getView().post(() -> deactivateLoaderCompleted(deactivateAccountLoader));
				}
				break;
			default:
		}
	}

	@Override
	public void onLoaderReset(Loader<SimpleResponseModel> loader) {

	}
}
