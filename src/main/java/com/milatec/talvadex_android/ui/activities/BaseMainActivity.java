package com.milatec.talvadex_android.ui.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.orangegangsters.lollipin.lib.managers.LockManager;
import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.fragment.CareTeamFragment;
import com.milatec.talvadex_android.fragment.DashboardRecordsFragment;
import com.milatec.talvadex_android.fragment.DoctorListFragment;
import com.milatec.talvadex_android.fragment.FeedFragment;
import com.milatec.talvadex_android.fragment.HospitalDetailsFragment;
import com.milatec.talvadex_android.fragment.MembershipExpiredFragment;
import com.milatec.talvadex_android.fragment.MessagesFragment;
import com.milatec.talvadex_android.fragment.NavigationFragment;
import com.milatec.talvadex_android.fragment.PatientsListFragment;
import com.milatec.talvadex_android.fragment.RecordsFragment;
import com.milatec.talvadex_android.gcm.PushNotification;
import com.milatec.talvadex_android.gcm.model.PushChatMessageModel;
import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.helpers.TalvaDexUtils;
import com.milatec.talvadex_android.helpers.PrefUtils;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.loaders.GetAppVersionLatestLoader;
import com.milatec.talvadex_android.loaders.billing.GetBillingInfoLoader;
import com.milatec.talvadex_android.loaders.login_registration.GetUserStatusLoader;
import com.milatec.talvadex_android.model.HospitalResultModel;
import com.milatec.talvadex_android.model.SearchData;
import com.milatec.talvadex_android.model.betterDoctorData.Doctor;
import com.milatec.talvadex_android.model.billing.ApplicationType;
import com.milatec.talvadex_android.model.billing.BillingInfoModel;
import com.milatec.talvadex_android.model.billing.LatestAppVersionData;
import com.milatec.talvadex_android.model.billing.LatestAppVersionModel;
import com.milatec.talvadex_android.model.chat.ChatAttachment;
import com.milatec.talvadex_android.model.users.UserDetailModel;
import com.milatec.talvadex_android.model.users.UserModel;
import com.milatec.talvadex_android.service.RetryHandler;
import com.milatec.talvadex_android.service.request.UpdatePinRequest;
import com.milatec.talvadex_android.service.request.chat.TotalNewMessagesRequest;
import com.milatec.talvadex_android.ui.activities.listeners.OnMainFragmentsInteractionListener;
import com.milatec.talvadex_android.ui.activities.listeners.OnPermissionSuccessListener;
import com.milatec.talvadex_android.ui.dialog.UpdateAppBottomDialog;
import com.milatec.talvadex_android.ui.fragment.SecureEmailFragment;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.springframework.http.HttpStatus;

import timber.log.Timber;

/**
 * Base activity for use in common implementations for other activities of application.
 */
public abstract class BaseMainActivity extends BasePinCompatActivity implements
        OnMainFragmentsInteractionListener,
        OnPermissionSuccessListener,
        NavigationFragment.NavigationDrawerCallbacks,
        LoaderManager.LoaderCallbacks<Object> {

    /**
     * Indicator that user is first time log in the app.
     */
    @SuppressWarnings("WeakerAccess")
    public static final String ARG_FROM_LOGIN = "ARG_FROM_LOGIN";

    /**
     * Code for changing pin.
     */
    private static final int CHANGE_PASS_CODE = 99;

    /**
     * Indicator for creating new chat request.
     */
    @SuppressWarnings("WeakerAccess")
    public static final int ARG_CREATE_NEW_CHAT_REQUEST_CODE = 0x01;

    /**
     * Indicator for adding new doctors request.
     */
    @SuppressWarnings("WeakerAccess")
    public static final int ARG_ADD_NEW_DOCTORS_REQUEST_CODE = 0x02;

    /**
     * Indicator for create new direct message request.
     */
    @SuppressWarnings("WeakerAccess")
    public static final int ARG_CREATE_NEW_DIRECT_MESSAGE_REQUEST_CODE = 0x03;

    /**
     * Indicator for settings activity request.
     */
    @SuppressWarnings("WeakerAccess")
    public static final int ARG_SETTINGS_REQUEST_CODE = 0x04;

    /**
     * Indicator for records fragment request.
     */
    @SuppressWarnings("WeakerAccess")
    public static final int ARG_RECORDS_REQUEST_CODE = 0x05;

    /**
     * Indicator for profile request code.
     */
    @SuppressWarnings("WeakerAccess")
    public static final int ARG_PROFILE_REQUEST_CODE = 0x06;

    /**
     * Indicator for details fragment request code.
     */
    @SuppressWarnings("WeakerAccess")
    public static final int ARG_SHOW_BETTER_DOCTOR_DETAILS_REQUEST_CODE = 0x07;

    /**
     * Indicator for new feed activity request.
     */
    @SuppressWarnings("WeakerAccess")
    public static final int ARG_NEW_FEED_REQUEST_CODE = 0x0E;

    /**
     * Code for buy membership activity.
     */
    @SuppressWarnings("WeakerAccess")
    public static final int UPDATE_MEMBERSHIP = 0x20;
    /**
     * Code for smart direct creation activity.
     */
    @SuppressWarnings("WeakerAccess")
    public static final int REQUEST_CODE_DIRECT_CREATION = 0x0B;
    /**
     * Code for buy subscription activity.
     */
    @SuppressWarnings("WeakerAccess")
    public static final int REQUEST_CODE_BUY_SUBSCRIPTION = 0x0C;
    /**
     * Code for id validation activity.
     */
    @SuppressWarnings({"WeakerAccess", "unused"}) //unused in base class
    public static final int REQUEST_CODE_ID_VALIDATION = 0x1F;
    /**
     * Code for access settings activity.
     */
    @SuppressWarnings({"WeakerAccess", "unused"}) //unused in base class
    public static final int REQUEST_CODE_ACCESS_SETTINGS = 0x23;
    /**
     * Id of loader that load user status.
     */
    private static final int LOADER_USER_STATUS = 0x05;

    /**
     * Id of loader that get info about app version.
     */
    private static final int LOADER_APP_VERSION_LATEST = 0x202;

    /**
     * Id of loader that get info about billing api.
     */
    private static final int LOADER_GET_BILLING_INFO = 0x20C;

    /**
     * Arg for saving current state of activity fragment.
     */
    @SuppressWarnings("WeakerAccess")
    public static final String ARG_CURRENT_STATE = "ARG_CURRENT_STATE";
    /**
     * Code for attached record to be sent to chat window.
     */
    @SuppressWarnings("WeakerAccess")
    public static final String ARG_ATTACHED_RECORD = "ARG_ATTACHED_RECORD";
    /*
     * TOOLBAR
     */
    /**
     * Current state of activity
     * (That allow detect current fragment displayed).
     */
    public int mCurrentState = 0;
    protected RelativeLayout mActionBar;
    protected DrawerLayout mDrawerLayout;
    protected ImageButton mBackButton;
    protected TextView mTitle;
    protected TextView mNewChatMessagesCount;
    protected ImageButton mSearchButton;
    /**
     * Push notification with messages data.
     */
    private PushNotification mPushNotification;
    /**
     * Queue of runnable to run after user give required application permission.
     */
    private Queue<Runnable> mPermissionSuccessActions = new LinkedList<>();
    /**
     * Broadcaster for chat new messages updates.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any local message broadcast triggers a fresh unread count request to the server.
            loadNewMessagesCount();
        }
    };

    /**
     * Method for changing activity title
     * (Title displayed in toolbar.).
     *
     * @param title title to shown
     */
    public void setActivityTitle(final String title) {
        mTitle.setText(title);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get push notification object from extra
        mPushNotification = (PushNotification) getIntent()
                .getSerializableExtra("com.milatec.talvadex_android.KEY_GCM_DATA");

        // register broadcast client for message updates
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("com.milatec.talvadex_android.KEY_GCM"));

        // Runs on every creation, also after rotation, since finished loaders are destroyed and
        // keep no cached result.
        loadAppVersionLatest();
    }

    /**
     * Method for checking if pin code was set by this device pin.
     *
     * @return returns true if pin code is empty or is null, false - if it was set.
     */
    protected boolean checkForPinEntry() {

        // check if user pin is in place
        boolean pinIsEmpty = TextUtils.isEmpty(
                Application.getInstance().getAuthenticatedUser().getResult().getData()
                        .getUserPin()
        );
        // The second emptiness test reads the same pin as the first, so the condition reduces to
        // pinIsEmpty alone.
        if (pinIsEmpty
                &&
                TextUtils.isEmpty(
                        Application.getInstance().getAuthenticatedUser()
                                .getResult().getData().getUserPin()
                )
        ) {

            // App lock is enabled before the pin screen starts, so that screen has a lock to
            // attach the logo to.
            LockManager.getInstance().enableAppLock(this.getApplicationContext(),
                    CustomPinActivity.class);
            if (LockManager.getInstance().getAppLock() != null)
                LockManager.getInstance().getAppLock().setLogoId(R.drawable.security_lock);

            Intent intent = new Intent(BaseMainActivity.this, CustomPinActivity.class);
            // Type 0 is the value this screen is opened with when no pin exists yet.
            intent.putExtra("type", 0);
            // The result arrives in onActivityResult under CHANGE_PASS_CODE, which sends the new
            // pin to the server.
            startActivityForResult(intent, CHANGE_PASS_CODE);
        }

        // The result says only whether the pin was empty when checked; the pin screen is started
        // asynchronously and may still be open.
        return pinIsEmpty;
    }

    @Override
    public void onDestroy() {
        // remove broadcaster

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // update messages count
        loadNewMessagesCount();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // after activity is completely resumed
        // update gcm registration key, to assign actual push messages for current user

        Application.getInstance().updateGCMRegistrationKey(
                Application.getInstance().getAuthenticatedUser()
        );
    }

    @Override
    public void fragmentChanged(final int state) {
        mCurrentState = state;
        onCurrentStateChanged();
    }

    @Override
    public void fragmentChanged(final int state, final String title) {
        fragmentChanged(state);
        changeTitle(title);
    }

    /**
     * Method for explicit request title change to.
     *
     * @param title title to be shown on toolbar
     */
    public void changeTitle(final String title) {
        mTitle.setText(title);
    }


    @Override
    public void showBetterDoctorDetailsFragment(Doctor doctor, String directAddress) {
        Intent intent = new Intent(this, SimpleActivity.class);
        intent.putExtra("ARG_ACTIVITY_TITLE", getString(R.string.doctor));
        intent.putExtra("ARG_BASE_COLOR",
                UiUtils.getColor(this, R.color.doctors_color));
        // The numbers in ARG_FIRST_FRAGMENT select the first screen SimpleActivity opens with; 20
        // is used here for doctor details.
        intent.putExtra("ARG_FIRST_FRAGMENT",
                SimpleActivity.FIRST_FRAGMENT_DOCTOR_DETAILS);

        intent.putExtra("ARG_DOCTOR", doctor);
        intent.putExtra("ARG_DIRECT_ADDRESS", directAddress);

        startActivityForResult(intent, ARG_SHOW_BETTER_DOCTOR_DETAILS_REQUEST_CODE);
    }

    @Override
    public void addPermissionSuccessAction(final Runnable runnable) {
        mPermissionSuccessActions.add(runnable);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions,
                                           final int[] grantResults) {

        // get next runnable action
        Runnable runnable = mPermissionSuccessActions.poll();

        // The lock timestamp is refreshed before the grant check, so returning from the system
        // permission dialog counts as activity whether permissions were granted or not.
        if (LockManager.getInstance().getAppLock() != null)
            LockManager.getInstance().getAppLock().setLastActiveMillis();
        //check permissions and if they are not granted - prevent from next steps
        for (final int grantResult : grantResults)
            if (grantResult != PackageManager.PERMISSION_GRANTED) return;

        // run post action
        if (runnable != null)
            runOnUiThread(runnable);
    }

    @Override
    public void onNavigationDrawerItemSelected(final String action) {
        //process each action with appropriate method
        switch (action) {
            case "ACTION_PRIVACY":
                showPrivacyPolicy();
                break;

            case "ACTION_SETTINGS":
                showSettingsActivity();
                break;
            case "ACTION_SENT_MAIL":

                showSentMailListActivity();
                break;

            case "ACTION_INBOX_MAIL":
                showInboxMailListActivity();
                break;

            case "ACTION_SUPPORT":
                showSupport();
                break;

            case "ACTION_LOGOUT":
                // Logout comes before finish, so the session is cleared before this screen closes.
                Application.getInstance().logout();
                finish();

                break;
            case "ACTION_ADD_ACCOUNT":
                showAddChildAccountActivity();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        List<Fragment> fragments;
        switch (requestCode) {

            case ARG_CREATE_NEW_CHAT_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    onMessagesButtonClicked(
                            data != null
                                    ? data.getIntExtra("ARG_CREATED_CHAT_ID", 0)
                                    : 0);
                }
                break;
            case ARG_ADD_NEW_DOCTORS_REQUEST_CODE:
                // After adding doctors, the screen that opened the picker decides what follows:
                // state 400 returns to the care team, 300 opens messages.
                if (mCurrentState == 400 &&
                        resultCode == Activity.RESULT_OK)
                    onCareTeamClicked(false);

                else if (mCurrentState == 300 &&
                        resultCode == Activity.RESULT_OK)
                    onMessagesButtonClicked(
                            data != null
                                    ? data.getIntExtra("ARG_CREATED_CHAT_ID", 0)
                                    : 0);

                break;

            case ARG_CREATE_NEW_DIRECT_MESSAGE_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    onMessagesButtonClicked(0);
                }
                break;

            // Both flows can change membership, so the user status is fetched again to learn the
            // new state.
            case REQUEST_CODE_DIRECT_CREATION:
            case REQUEST_CODE_BUY_SUBSCRIPTION:
                if (resultCode == Activity.RESULT_OK) {
                    loadUserStatus();
                }
                break;

            case ARG_SETTINGS_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {

                    // A language change returns at once, skipping the photo reload, feed reload
                    // and status reload that follow.
                    if (data != null) {
                        if (data.getBooleanExtra("ARG_LANGUAGE_CHANGED", false)) {
                            return;
                        }
                    }

                    // Only fragments attached at this moment are refreshed; the navigation photo
                    // and the feed are reloaded in place.
                    fragments = getSupportFragmentManager().getFragments();
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof NavigationFragment) {
                            ((NavigationFragment) fragment).reloadPhoto();
                        } else if (fragment instanceof FeedFragment) {
                            ((FeedFragment) fragment).loadData(true);
                        }
                    }
                    loadUserStatus();

                }
                break;

            case ARG_SHOW_BETTER_DOCTOR_DETAILS_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // Unlike the chat request code above, data is not null-checked here; an OK
                    // result without data throws.
                    onMessagesButtonClicked(data.getIntExtra("ARG_CREATED_CHAT_ID", 0));
                }
                break;

            case ARG_RECORDS_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // A null attachment extra is passed on to MessagesFragment as is.
                    onMessagesButtonClicked((ChatAttachment) data.getSerializableExtra(ARG_ATTACHED_RECORD));
                }
                break;
            //put pin
            case CHANGE_PASS_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // Assumes the pin screen always returns data with RESULT_OK; a null intent
                    // here throws.
                    final String mNewPin = data.getStringExtra("ARG_NEW_PIN_CODE");

                    UiUtils.showProgressDialog(this, getString(R.string.updating));
                    UpdatePinRequest updatePinRequest =
                            new UpdatePinRequest(status -> {
                                UiUtils.hideProgressDialog();
                                if (status == null) {
                                    UiUtils.toast(R.string.something_is_wrong);
                                    return;
                                }

                                // Forbidden or unauthorized means the session is no longer valid,
                                // so the user is logged out instead of being shown an error.
                                if (status.getHttpStatus() == HttpStatus.FORBIDDEN
                                        || status.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
                                    Application.getInstance().logout();
                                } else if (status.getSuccess()) {
                                    UiUtils.toast(R.string.pin_code_has_been_updated);
                                    // The local pin is replaced only after the server reports
                                    // success, and the user is stored again with the second
                                    // argument true.
                                    Application.getInstance().getAuthenticatedUser().getResult()
                                            .getData().setUserPin(mNewPin);
                                    Application.getInstance().setAuthenticatedUser(
                                            Application.getInstance().getAuthenticatedUser(), true);
                                } else if (!TextUtils.isEmpty(status.getError())) {
                                    UiUtils.toast(status.getError());
                                } else {
                                    UiUtils.toast(R.string.something_is_wrong);
                                }
                            });

                    // The pin is read before the callback runs, so the old pin goes with the
                    // request beside the new one.
                    updatePinRequest.execute(
                            Application.getInstance().getAuthenticatedUser()
                                    .getResult().getSessionToken(),
                            Application.getInstance().getAuthenticatedUser()
                                    .getResult().getData().getUserPin(),
                            mNewPin
                    );
                }
                break;

            case ARG_PROFILE_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    loadUserStatus();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        /*
            close the navigation drawer if it is open,
            otherwise perform the default back navigation
          */
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            return;
        } else
            super.onBackPressed();

        /*
        manually change current app state to
        navigate user interface to the right position
         */
        final Fragment activeFragment = UiUtils.getActiveFragment(this);
        if (activeFragment != null) {
            L.e("Current fragment - " + activeFragment.getTag());

            // check types of fragments which is associated with states
            // and type of layout which is current displayed in main content
            if (activeFragment instanceof CareTeamFragment) {
                // States follow the codes used elsewhere in this class: 400 care team, 300
                // messages; the doctor list shares 400 with the care team.
                mCurrentState = 400;
                onCurrentStateChanged();
            } else if (activeFragment instanceof DoctorListFragment) {
                mCurrentState = 400;
                onCurrentStateChanged();
            } else if (activeFragment instanceof DashboardRecordsFragment) {
                mCurrentState = 600;
                onCurrentStateChanged();

            } else if (activeFragment instanceof FeedFragment) {
                mCurrentState = 100;
                onCurrentStateChanged();
            } else if (activeFragment instanceof PatientsListFragment) {
                mCurrentState = 200;
                onCurrentStateChanged();
            } else if (activeFragment instanceof RecordsFragment) {
                RecordsFragment fragment = (RecordsFragment) activeFragment;
                mCurrentState = 610;
                onCurrentStateChanged();
                // The records title comes from the fragment, since the shared state handler cannot
                // know which record list is shown.
                changeTitle(fragment.getTitle());
            }
        }

        /*
        check if there is no more fragments in
        stack to be pressed back and finish the activity
         */
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        }
    }

    @Override
    public void changeFavIconTintColor(int colorResId) {
    }

    @Override
    public Loader<Object> onCreateLoader(final int loaderId, final Bundle args) {
        //create appropriate loader for each loader id
        Loader<Object> loader;
        switch (loaderId) {
            case LOADER_USER_STATUS:
                // The user status and app version loaders require args holding ARG_SESSION_TOKEN;
                // null args throw here.
                loader = new GetUserStatusLoader(this,
                        args.getString("ARG_SESSION_TOKEN"));
                break;

            case LOADER_GET_BILLING_INFO:
                loader = new GetBillingInfoLoader(this);
                break;

            case LOADER_APP_VERSION_LATEST:
                final String sessionToken = args.getString("ARG_SESSION_TOKEN");
                loader = new GetAppVersionLatestLoader(this, sessionToken);
                break;

            default:
                // Unknown ids get a plain Loader that never delivers, so onLoadFinished never sees
                // them.
                loader = new Loader<>(this);
                break;
        }

        return loader;
    }

    @Override
    public void onLoadFinished(final Loader<Object> objectLoader, final Object data) {
        //process successful loaders
        final int id = objectLoader.getId();
        switch (id) {
            case LOADER_USER_STATUS:
                // Each cast matches the loader type made in onCreateLoader for that id; a null
                // result passes the cast and is checked by the handler.
                getUserStatusLoaderCompleted(((UserDetailModel) data));
                break;

            case LOADER_GET_BILLING_INFO:
                onFetchBillingInfo((BillingInfoModel) data);
                break;

            case LOADER_APP_VERSION_LATEST:
                onFetchedAppVersionLatest((LatestAppVersionModel) data);
                break;

            default:
                break;
        }
        // destroy loader
        LoaderManager.getInstance(this).destroyLoader(objectLoader.getId());

    }

    @Override
    public void onLoaderReset(final Loader<Object> objectLoader) {

    }

    /**
     * Method for load user status from server.
     */
    protected void loadUserStatus() {
        // The progress dialog shown here is hidden on every path of getUserStatusLoaderCompleted
        // but the final branch, where success leaves hiding to checkUserDirectAccountOnExists.
        UiUtils.showProgressDialog(this);
        String sessionToken = Application.getInstance().getAuthenticatedUser().getResult().getSessionToken();
        final Bundle args = new Bundle();
        args.putString("ARG_SESSION_TOKEN", sessionToken);
        LoaderManager.getInstance(this).restartLoader(LOADER_USER_STATUS, args, this);
    }

    private void loadBillingInfo() {
        LoaderManager.getInstance(this).restartLoader(LOADER_GET_BILLING_INFO, null, this);
    }

    private void onFetchBillingInfo(BillingInfoModel model) {
        if (model == null)
            return;
        try {
            if (model.getHttpStatus() == HttpStatus.FORBIDDEN
                    || model.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
                Application.getInstance().logout();
            } else if (model.getSuccess()) {
                Application.getInstance().updateBillingInfo(model.getResult());
                // The membership check runs only after the new billing info is stored, so it reads
                // current data.
                checkTheSubscriptionViaPref();
            }
        } catch (final Exception e) {
            Timber.e(e);
        }
    }


    /**
     * Method for getting loading user status to update app.
     *
     * @param userDetailModel result of user status get request
     */
    private void getUserStatusLoaderCompleted(@Nullable final UserDetailModel userDetailModel) {
        try {

            // Inside this branch the model is always null, so the message is always empty and
            // falls back to the generic text.
            if (userDetailModel == null) {
                UiUtils.hideProgressDialog();
                String errorMessage = userDetailModel == null
                        ? ""
                        : userDetailModel.getError();

                if (TextUtils.isEmpty(errorMessage))
                    errorMessage = getString(R.string.something_is_wrong);

                if (errorMessage.startsWith("Object reference")) {
                    Application.getInstance().logout();
                    return;
                }

                // Retry restarts the status load; close finishes this activity and then logs out.
                UiUtils.showAlertDialog(this, errorMessage,
                        getString(R.string.retry),
                        getString(R.string.close_app),
                        new RetryHandler() {
                            @Override
                            public void onPositiveButtonClicked() {
                                loadUserStatus();
                            }

                            @Override
                            public void onNegativeButtonClicked() {
                                finish();
                                Application.getInstance().logout();
                            }
                        });
                return;
            }

            // A failure that is neither forbidden nor unauthorized falls through silently, apart
            // from the callback in finally.
            if (userDetailModel.getHttpStatus() == HttpStatus.FORBIDDEN ||
                    userDetailModel.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
                UiUtils.hideProgressDialog();
                Application.getInstance().logout();
            } else if (userDetailModel.getSuccess()) {
                //get current user instance and update it fields
                UserDetailModel userDetail = Application.getInstance().getAuthenticatedUser();
                if (userDetail == null) {
                    UiUtils.hideProgressDialog();
                    Application.getInstance().logout();
                    return;
                }

                // Only the profile data is replaced; the stored session token and the rest of the
                // stored result stay as they were.
                userDetail.getResult().setData(userDetailModel.getResult().getData());
                Application.getInstance().setAuthenticatedUser(userDetail, true);

                checkUserDirectAccountOnExists();
            }

        } finally {
            // Subclasses are told the status check is done on every path, including early returns
            // and a null model.
            onCheckUserStatusDone(userDetailModel);
        }

    }


    private void onFetchedAppVersionLatest(LatestAppVersionModel data) {
        try {
            if (data == null) {
                Timber.v("update: data == null");
                return;
            }

            final LatestAppVersionData resultLocal = data.getResult();
            // The latest version is saved as JSON so showIfNeedUpdateApp can rebuild it from
            // preferences alone.
            PrefUtils.put("KEY_APP_VERSION_LATEST", new ObjectMapper().writeValueAsString(resultLocal));
            final boolean isNeedUpdateApp = TalvaDexUtils.isNeedAppUpdate(resultLocal);
            PrefUtils.put("KEY_IS_NEED_UPDATE_APP", isNeedUpdateApp);

        } catch (Exception ignore) {
        } finally {
            // Runs even when data is null, so a flag saved on an earlier launch can still show the
            // update dialog.
            showIfNeedUpdateApp();
        }
    }

    private void checkTheSubscriptionViaPref() {

        UserModel user = Application.getInstance().getAuthenticatedUserModel();
        if (user == null) {
            return;
        }
        // Only NoPayment and End restart the pre-membership flow; every other status leaves the
        // user where they are.
        switch (user.getMembershipStatus()) {
            case NoPayment:
            case End:
                Application.getInstance().restartPreMembership();
                break;
            default:
                break;
        }
    }

    private void showIfNeedUpdateApp() {
        try {
            // Defaults to false, so no dialog is shown before any version check has succeeded.
            final boolean isNeedUpdate = PrefUtils.getBoolean("KEY_IS_NEED_UPDATE_APP", false);
            Timber.v("update: needUpdate = %s", String.valueOf(isNeedUpdate));
            if (isNeedUpdate) {
                String resultLocalString = PrefUtils.getString("KEY_APP_VERSION_LATEST");
                // A missing or malformed stored JSON raises IOException, which is ignored, so no
                // dialog is shown.
                final LatestAppVersionData resultLocal = new ObjectMapper().readValue(resultLocalString,
                        LatestAppVersionData.class);
                UpdateAppBottomDialog.newInstance(resultLocal).show(getSupportFragmentManager());
            }
        } catch (IOException ignore) {

        }
    }

    /**
     * Check user direct account on exists.
     *
     */
    protected void checkUserDirectAccountOnExists() {
        UiUtils.hideProgressDialog();
        // check user membership status  (app type)
        if (Application.getInstance().getApplicationTypeNew() ==
                ApplicationType.Basic) {

            // if user of basic app type, just open message chat (if needed)
            openPushNotificationMessage();

        } else {

            // if user had previously requested direct creation
            if (Application.getInstance().getAuthenticatedUserModel().getDirectRequested()) {
                if (Application.getInstance().getAuthenticatedUserModel().getHasDirect()) {
                    // With an expired membership the overlay stays open and the push message is
                    // not opened.
                    if (!Application.getInstance().isMembershipExpired()) {
                        UiUtils.closeOverlayDialog();
                        openPushNotificationMessage();
                    }
                } else {
                    onDirectCreationWaiting();
                }
            }
        }
    }

    /**
     * Method for provide specific actions for case when system is waiting for direct creation.
     */
    abstract void onDirectCreationWaiting();

    /**
     * Method for opening the fragment for chatting by push notification is provided.
     */
    private void openPushNotificationMessage() {

        if (mPushNotification == null)
            return;

        // Types 8, 10 and 16 open a chat; every other push type is ignored here.
        switch (mPushNotification.getType()) {

            // chat messages
            case 8:
            case 10:
            case 16:
                UiUtils.showProgressDialog(this);
                final PushNotification notification = mPushNotification;
                mPushNotification = null;
                // Posting to the main looper defers the fragment swap until the current callback
                // ends, so it runs after the progress dialog is shown.
                new Handler(Looper.getMainLooper()).post(
                        () -> onMessagesVideoPopup(notification))

                ;

                break;

            default:
                break;
        }
    }

    /**
     * Method for displaying current state title message.
     */
    public abstract void onCurrentStateChanged();

    @SuppressWarnings("WeakerAccess")
    public void toggleMenu() {
        if (mDrawerLayout != null) {
            if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                mDrawerLayout.closeDrawer(GravityCompat.START);
            } else {
                mDrawerLayout.openDrawer(GravityCompat.START);
            }
        }
    }

    private void showAddChildAccountActivity() {
        Intent intent = new Intent(this, SimpleActivity.class);
        intent.putExtra("ARG_ACTIVITY_TITLE",
                getString(R.string.create_child_account));
        intent.putExtra("ARG_BASE_COLOR",
                UiUtils.getColor(this, R.color.blue_color));
        intent.putExtra("ARG_FIRST_FRAGMENT",
                SimpleActivity.FIRST_FRAGMENT_CHILD_ACCOUNT);

        startActivity(intent);
    }

    public void enableNavigationDrawer() {
        // Assumes the subclass has set mDrawerLayout; these calls, unlike toggleMenu, do not check
        // for null.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public void disableNavigationDrawer() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    protected void showSettingsActivity() {

        Intent intent = new Intent(BaseMainActivity.this, SettingsActivity.class);
        startActivityForResult(intent, BaseMainActivity.ARG_SETTINGS_REQUEST_CODE);
    }

    protected void showProfileActivity() {

        Intent intent = new Intent(BaseMainActivity.this, MyProfileActivity.class);
        startActivityForResult(intent, BaseMainActivity.ARG_PROFILE_REQUEST_CODE);
    }

    protected void showSentMailListActivity() {

        Intent intent = new Intent(BaseMainActivity.this, SimpleActivity.class);
        intent.putExtra("ARG_ACTIVITY_TITLE",
                getString(R.string.sent_mail));
        intent.putExtra("ARG_SHOW_ACTION_BAR_TITLE",
                true);
        intent.putExtra("ARG_BASE_COLOR",
                UiUtils.getColor(this, R.color.blue_color));

        // ARG_IS_INBOX is 1 for sent mail and 0 for the inbox, both in the same mail list screen
        // 6.
        intent.putExtra("ARG_IS_INBOX", 1);
        intent.putExtra("ARG_FIRST_FRAGMENT",
                SimpleActivity.FIRST_FRAGMENT_DIRECT_EMAIL);

        startActivity(intent);
    }

    protected void showInboxMailListActivity() {

        Intent intent = new Intent(BaseMainActivity.this, SimpleActivity.class);
        intent.putExtra("ARG_ACTIVITY_TITLE",
                getString(R.string.inbox));
        intent.putExtra("ARG_SHOW_ACTION_BAR_TITLE",
                true);
        intent.putExtra("ARG_BASE_COLOR",
                UiUtils.getColor(this, R.color.blue_color));
        intent.putExtra("ARG_IS_INBOX", 0);
        intent.putExtra("ARG_FIRST_FRAGMENT",
                SimpleActivity.FIRST_FRAGMENT_DIRECT_EMAIL);

        startActivity(intent);
    }

    protected void showSupport() {

        Intent intent = new Intent(BaseMainActivity.this, SimpleActivity.class);
        intent.putExtra("ARG_ACTIVITY_TITLE",
                getString(R.string.contact_support));
        intent.putExtra("ARG_SHOW_ACTION_BAR_TITLE",
                true);
        intent.putExtra("ARG_FIRST_FRAGMENT",
                SimpleActivity.FIRST_FRAGMENT_SUPPORT);
        intent.putExtra("ARG_BASE_COLOR",
                UiUtils.getColor(this, R.color.blue_color));

        startActivity(intent);
    }

    protected void showPrivacyPolicy() {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Opening the page can fail when no app handles the link; that is logged, and the user
            // stays here.
            intent.setData(Uri.parse("https://health-records.example/privacy-policy"));
            startActivity(intent);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Load new messages count from server and update default counter.
     */
    protected void loadNewMessagesCount() {

        // Without a signed-in user and result there is no session to send, so no request is made.
        if (Application.getInstance().getAuthenticatedUser() == null
                || Application.getInstance().getAuthenticatedUser().getResult() == null)
            return;

        // The flag is sent as the string "true" or "false": true for every app type other than
        // Basic.
        String displayDirectAccount =
                Boolean.toString(Application.getInstance().getApplicationTypeNew()
                        != ApplicationType.Basic);
        TotalNewMessagesRequest requestTask = new TotalNewMessagesRequest(info -> {
            // A null reply means the request failed, and only a generic toast is shown.
            if (info == null) {
                UiUtils.toast(R.string.something_is_wrong);
                return;
            }

            if (info.getHttpStatus() == HttpStatus.FORBIDDEN
                    || info.getHttpStatus() == HttpStatus.UNAUTHORIZED) {
                Application.getInstance().logout();
            } else if (info.getSuccess()) {
                // A positive count shows the badge view and sets the launcher badge; zero or less
                // hides both.
                if (info.getResult() > 0) {
                    mNewChatMessagesCount.setVisibility(View.VISIBLE);

                    ShortcutBadger.applyCount(getApplicationContext(), info.getResult());
                } else {
                    mNewChatMessagesCount.setVisibility(View.GONE);
                    ShortcutBadger.removeCount(getApplicationContext());
                }
            }
        });

        requestTask.execute(Application.getInstance().getSessionToken(),
                displayDirectAccount);
    }

    /**
     * Method for change image after receiving notification of new messages.
     *
     * @param resourceId resource of icon for messages fragments
     */
    public void changeNewMessageIcon(final int resourceId) {


    }

    /**
     * Shows add new doctors activity, that enable user to add more doctors to care team.
     *
     * @param doctorsToCompare list of doctors that are already part of care team
     */
    public void showAddNewDoctorsActivity(final SearchData doctorsToCompare) {
        Intent intent = new Intent(this, NewCareTeamActivity.class);
        intent.putExtra("ARG_ADDED_IDS", doctorsToCompare);
        startActivityForResult(intent, BaseMainActivity.ARG_ADD_NEW_DOCTORS_REQUEST_CODE);
    }

    /**
     * Shows care team fragment on main activity.
     *
     * @param selectFacilities if true show care team electing facilities,
     *                         false - elect doctors.
     */
    public void onCareTeamClicked(final boolean selectFacilities) {
        CareTeamFragment fragment = CareTeamFragment.newInstance();
        fragment.setFirstViewFecilities(selectFacilities);
        // Opens as a root fragment, so the care team starts a fresh stack and state 400 applies.
        UiUtils.showRootFragment(getSupportFragmentManager(), fragment);

        mCurrentState = 400;
        onCurrentStateChanged();

        UiUtils.hideKeyboard(getCurrentFocus());
    }

    protected void onMessagesVideoPopup(PushNotification notif) {

        MessagesFragment messagesFragment = MessagesFragment
                .newInstance((PushChatMessageModel) notif.getData());
        UiUtils.showRootFragment(getSupportFragmentManager(), messagesFragment);

        mCurrentState = 300;
        onCurrentStateChanged();
        loadNewMessagesCount();

        UiUtils.hideKeyboard(getCurrentFocus());
    }

    /**
     * Show chat messages activity with/without chat removed filter enabled.
     *
     * @param filterChatId only chat id, which should be displayed.
     */
    protected void onMessagesButtonClicked(final int filterChatId) {

        MessagesFragment messagesFragment = MessagesFragment
                .newInstance(filterChatId, null);
        UiUtils.showRootFragment(getSupportFragmentManager(), messagesFragment);

        mCurrentState = 300;
        onCurrentStateChanged();
        loadNewMessagesCount();

        UiUtils.hideKeyboard(getCurrentFocus());
    }

    private void onMessagesButtonClickedFromPush(int filterChatId) {

        // Expired membership replaces the chat with the expiry screen but still marks state 300.
        if (Application.getInstance().isMembershipExpired()) {
            showMembershipExpiredFragment();
        } else {

            SecureEmailFragment messagesFragment = SecureEmailFragment
                    .newInstance(2, filterChatId);
            UiUtils.showRootFragment(getSupportFragmentManager(), messagesFragment);

            mCurrentState = 300;
            onCurrentStateChanged();
        }
    }


    /**
     * @param chatAttachment attached chat selected attachment
     */
    public void onMessagesButtonClicked(final ChatAttachment chatAttachment) {
        if (Application.getInstance().isMembershipExpired()) {
            showMembershipExpiredFragment();
        } else {

            MessagesFragment messagesFragment = MessagesFragment
                    .newInstance(0, chatAttachment);

            UiUtils.showRootFragment(getSupportFragmentManager(), messagesFragment);
            mCurrentState = 300;
            onCurrentStateChanged();

        }
        UiUtils.hideKeyboard(getCurrentFocus());
    }

    public void showMembershipExpiredFragment() {
        Fragment membershipExpired = MembershipExpiredFragment.newInstance();
        UiUtils.showRootFragment(getSupportFragmentManager(), membershipExpired);
        // The expiry screen uses the messages state 300, so the toolbar reacts as if messages were
        // shown.
        mCurrentState = 300;
        onCurrentStateChanged();
    }

    public void showHospitalDetailsFragment(final HospitalResultModel data) {
        Fragment fragment = HospitalDetailsFragment.newInstance(data);

        // Hospital details are added over the current screen, not as a new root, so back returns
        // to the list.
        UiUtils.showFragment(getSupportFragmentManager(), fragment, true);

        mCurrentState = 411;
        onCurrentStateChanged();
    }

    private void loadAppVersionLatest() {
        UserDetailModel user = Application.getInstance().getAuthenticatedUser();
        // Without a signed-in user no session token exists, so the version check is skipped and no
        // update dialog is shown.
        if (user == null) {
            Timber.v("update: user == null");
            return;
        }

        Bundle args = new Bundle();
        args.putString("ARG_SESSION_TOKEN", user.getResult().getSessionToken());
        LoaderManager.getInstance(this).restartLoader(LOADER_APP_VERSION_LATEST, args, this);
    }

    /**
     * Method for calling when received user status.
     *
     * @param userModel received user data from server.
     */
    abstract protected void onCheckUserStatusDone(final UserDetailModel userModel);

    @Override
    public void showBetterDoctorDetailsFragment(boolean isPro, Integer proStatus, String doctorId) {

    }

    @Override
    public void updateRecordsList() {

    }
}
