/*
 * A settings screen for the user passed in the arguments, built on the views of
 * BaseSettingsFragment. Changing the passcode opens CustomPinActivity, and its result is sent to
 * the server by UpdatePinRequest. The push switch triggers saveSettings, which sends a changed
 * notification preference. The biometric switch is stored in preferences and applied to the app
 * lock, the language dialog marks the screen as updated, and the deactivate button opens
 * SimpleActivity. The user's address is loaded through a loader into the address view. Successful
 * server updates are written into the Application's authenticated user and saved, and the updated
 * flag survives recreation.
 */
package com.milatec.talvadex_android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.github.orangegangsters.lollipin.lib.managers.AppLock;
import com.github.orangegangsters.lollipin.lib.managers.LockManager;
import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.PrefUtils;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.loaders.direct_email.UserAddressLoader;
import com.milatec.talvadex_android.model.SimpleResponseModel;
import com.milatec.talvadex_android.model.users.AddressModel;
import com.milatec.talvadex_android.model.users.UserAddressModel;
import com.milatec.talvadex_android.model.users.UserDetailModel;
import com.milatec.talvadex_android.model.users.UserModel;
import com.milatec.talvadex_android.service.FinishHandler;
import com.milatec.talvadex_android.service.request.UpdateNotificationTypeRequest;
import com.milatec.talvadex_android.service.request.UpdatePinRequest;
import com.milatec.talvadex_android.ui.activities.CustomPinActivity;
import com.milatec.talvadex_android.ui.activities.SettingsActivity;
import com.milatec.talvadex_android.ui.activities.SimpleActivity;
import com.milatec.talvadex_android.ui.dialog.LanguageBottomDialog;

import org.springframework.http.HttpStatus;

public class SettingsFragment extends BaseSettingsFragment implements LoaderManager.LoaderCallbacks<Object> {
    public static final String TAG = "com.milatec.talvadex_android.fragment.SettingsFragment";
    public static final String ARG_USER_DATA = "ARG_USER_DATA";
    private static final int REQUEST_LOAD_USER_ADDRESS = 0;
    /**
     * 0 is used as a loader id and 1 as the activity request code for the PIN screen.
     */
    private static final int CHANGE_PASS_CODE = 1;

    /**
     * User snapshot from the arguments. It supplies the current PIN, the push state, the stored
     * notification preference and the session token for the PIN update.
     */
    private UserDetailModel mAuthenticatedUser;

    /**
     * Set to true once a language is chosen in the dialog. It is saved in onSaveInstanceState and
     * handed back to the host on recreate.
     */
    private boolean isUpdated = false;

    public static SettingsFragment newInstance(UserDetailModel authenticatedUser) {
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_USER_DATA, authenticatedUser);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            isUpdated = savedInstanceState.getBoolean("IS_UPDATED");
            // On recreation, the restored flag is passed to SettingsActivity only when that is the
            // host.
            if (requireActivity() instanceof SettingsActivity) {
                ((SettingsActivity)requireActivity()).setUpdated(isUpdated);
            }
        }
        if (getArguments() != null) {
            mAuthenticatedUser = (UserDetailModel) getArguments().getSerializable(ARG_USER_DATA);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mChangePasscode.setOnClickListener(v -> {
            Intent pinIntent = new Intent(getActivity(), CustomPinActivity.class);
            // With no stored PIN, the app lock is enabled and the PIN screen opens with type 0.
            // Otherwise it opens with type 2.
            if (TextUtils.isEmpty(mAuthenticatedUser.getResult().getData().getUserPin())) {
                LockManager.getInstance().enableAppLock(getContext(), CustomPinActivity.class);
                pinIntent.putExtra("type", 0);
            } else {
                pinIntent.putExtra("type", 2);
            }
            startActivityForResult(pinIntent, CHANGE_PASS_CODE);
        });

        biometricSwitch.setChecked(PrefUtils.getBoolean("KEY_BIOMETRIC_UNLOCK", false));
        // Each toggle saves the preference and, if an app lock exists, applies the same value to
        // it.
        biometricSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PrefUtils.put("KEY_BIOMETRIC_UNLOCK", isChecked);
            AppLock lock = LockManager.getInstance().getAppLock();
            if (lock != null) {
                lock.setFingerprintAuthEnabled(isChecked);
            }
        });

        // Set before the listener is attached, so showing the initial state does not call
        // saveSettings.
        mPushNotificationSwitcher.setChecked(mAuthenticatedUser.getResult().getData().isPushNotificationEnabled());

        mPushNotificationSwitcher.setOnCheckedChangeListener((buttonView, isChecked) -> {
            saveSettings();
        });

        mLanguageButton.setOnClickListener(v -> {
            LanguageBottomDialog
                    .newInstance(() -> {
                        isUpdated = true;
                    })
                    .show(getParentFragmentManager());
        });

        mDeactivateButton.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SimpleActivity.class);
            intent.putExtra("ARG_ACTIVITY_TITLE", getString(R.string.deactivate_account));
            intent.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_DEACTIVATE_ACCOUNT);
            intent.putExtra("ARG_BASE_COLOR", UiUtils.getColor(getContext(), R.color.blue_color));
            startActivity(intent);
        });

        // The address load starts each time the view is created; onLoadFinished fills the address
        // and hides the progress dialog.
        LoaderManager.getInstance(this).restartLoader(REQUEST_LOAD_USER_ADDRESS, null, this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean("IS_UPDATED", isUpdated);
        super.onSaveInstanceState(outState);
    }
    public void saveSettings() {
        // Checked maps to preference 0 and unchecked to 1. The request is sent only when this
        // differs from the preference in the argument user, with the session token and the
        // preference as strings.
        final int notificationPreference = mPushNotificationSwitcher.isChecked() ? 0 : 1;
        if (mAuthenticatedUser.getResult().getData().getNotificationPreference() != notificationPreference) {
            new UpdateNotificationTypeRequest(new FinishHandler<SimpleResponseModel>() {
                @Override
                public void onFinish(SimpleResponseModel updateNotificationTypeModel) {
                    if (updateNotificationTypeModel == null) {
                        UiUtils.toast(R.string.something_is_wrong);
                        return;
                    }
                    if (updateNotificationTypeModel.getHttpStatus() == HttpStatus.FORBIDDEN || updateNotificationTypeModel.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
                        Application.getInstance().logout();
                        return;
                    }
                    if (updateNotificationTypeModel.getSuccess()) {
                        String str;
                        // Picks the enabled or disabled wording for the confirmation toast from
                        // the preference just sent.
                        if (notificationPreference == 0) {
                            str =
                                    String.format("%1$s - %2$s\n",
                                            Application.getInstance().getString(R.string.push_notification),
                                            Application.getInstance().getString(R.string.enabled));
                        } else {
                            str =
                                    String.format("%1$s - %2$s\n",
                                            Application.getInstance().getString(R.string.push_notification),
                                            Application.getInstance().getString(R.string.disabled));
                        }
                        // adapt new value to local object and save it
                        Application.getInstance().getAuthenticatedUser().getResult().getData().setNotificationPreference(notificationPreference);
                        Application.getInstance().setAuthenticatedUser(Application.getInstance().getAuthenticatedUser(), true);
                        UiUtils.toast(str);
                    } else {
                        // error loading
                        if (!TextUtils.isEmpty(updateNotificationTypeModel.getError())) {
                            UiUtils.toast(updateNotificationTypeModel.getError());
                        } else {
                            UiUtils.toast(R.string.something_is_wrong);
                        }
                    }
                }
            }).execute(Application.getInstance().getAuthenticatedUser().getResult().getSessionToken(), Integer.toString(notificationPreference));
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The lock's last-active time is refreshed for every returned result, before the result
        // code is checked.
        if (LockManager.getInstance().getAppLock() != null) {
            LockManager.getInstance().getAppLock().setLastActiveMillis();
        }
        // A cancelled or failed PIN screen changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == CHANGE_PASS_CODE) {
            // Sends the session token, the current PIN and the new PIN. Only on success is the new
            // PIN written into the saved user.
            final String code = data.getStringExtra("ARG_NEW_PIN_CODE");
            UiUtils.showProgressDialog(getContext(), getString(R.string.updating));
            new UpdatePinRequest(model -> {
                UiUtils.hideProgressDialog();
                if (model == null) {
                    UiUtils.toast(R.string.something_is_wrong);

                    return;
                }
                // A 403 or 401 status ends the session through logout.
                if (model.getHttpStatus() == HttpStatus.FORBIDDEN || model.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
                    Application.getInstance().logout();
                    return;
                }
                if (model.getSuccess()) {
                    UiUtils.toast(R.string.pin_code_has_been_updated);
                    // save updated data
                    Application.getInstance().getAuthenticatedUser().getResult().getData().setUserPin(code);
                    Application.getInstance().setAuthenticatedUser(Application.getInstance().getAuthenticatedUser(), true);
                } else if (!TextUtils.isEmpty(model.getError())) {
                    UiUtils.toast(model.getError());
                } else {
                    UiUtils.toast(R.string.something_is_wrong);
                }
            }).execute(mAuthenticatedUser.getResult().getSessionToken(),
                    mAuthenticatedUser.getResult().getData().getUserPin(),
                    code);
        }
    }

    /**
     * Shows only the first address. A null or empty address list leaves the screen unchanged.
     */
    private void processAddress(UserAddressModel data) {
        if (data == null || data.getAddreses().isEmpty()) {
            return;
        }
        AddressModel model = data.getAddreses().get(0);
        StringBuilder addressBuilder = new StringBuilder();
        addressBuilder.append(model.getAddressLine1()).append(", ");
        if (model.getAddressLine2() != null && model.getAddressLine2().length() > 0) {
            addressBuilder.append(model.getAddressLine2()).append(", ");
        }
        addressBuilder.append(model.getCity()).append(", ").append(model.getState()).append(", ").append(model.getZip());
        PhysicalAddressView.setText(addressBuilder.toString());
    }

    @NonNull
    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        // The progress dialog shown here is hidden in onLoadFinished once the address arrives.
        UiUtils.showProgressDialog(getActivity());
        if (id == REQUEST_LOAD_USER_ADDRESS) {
            return new UserAddressLoader(requireActivity());
        }
        // Only the address loader id is handled; any other id gets null.
        return null;
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Object> loader, Object data) {
        if (loader.getId() == REQUEST_LOAD_USER_ADDRESS) {
            processAddress((UserAddressModel) data);
        }
        // Destroyed after use, so the restartLoader call in onViewCreated begins a new load each
        // time.
        LoaderManager.getInstance(this).destroyLoader(loader.getId());
        UiUtils.hideProgressDialog();
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Object> loader) {
    }
}
