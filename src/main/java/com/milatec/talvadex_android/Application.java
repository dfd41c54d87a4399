/*
 * Process-wide Android application object that keeps the logged-in user and sets up the libraries
 * the app uses. The user is cached in memory and loaded lazily from preferences under
 * KEY_CURRENT_USER. Accessors derive the token, id, name, billing and application type from it,
 * and fall back to null, an empty string or Basic when nobody is logged in. setAuthenticatedUser
 * caches and optionally saves the user, then turns the PIN app lock on or off from the user's pin.
 * Logout runs it with null through clearUserData, then restarts at the entry screen.
 */
package com.milatec.talvadex_android;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.Camera2Config;
import androidx.camera.core.CameraXConfig;
import androidx.multidex.MultiDexApplication;

import com.github.orangegangsters.lollipin.lib.managers.LockManager;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.milatec.talvadex_android.domain.DynamicData;
import com.milatec.talvadex_android.helper.lingver.Lingver;
import com.milatec.talvadex_android.helper.lingver.store.PreferenceLocaleStore;
import com.milatec.talvadex_android.helpers.PrefUtils;
import com.milatec.talvadex_android.helpers.billing.Purchase;
import com.milatec.talvadex_android.model.billing.ApplicationType;
import com.milatec.talvadex_android.model.billing.BillingInfoData;
import com.milatec.talvadex_android.model.billing.MembershipStatus;
import com.milatec.talvadex_android.model.billing.PlatformEnum;
import com.milatec.talvadex_android.model.users.UserDetailModel;
import com.milatec.talvadex_android.model.users.UserModel;
import com.milatec.talvadex_android.service.MedService;
import com.milatec.talvadex_android.service.request.AddUserDeviceRequest;
import com.milatec.talvadex_android.service.request.LogoutRequest;
import com.milatec.talvadex_android.ui.activities.CustomPinActivity;
import com.milatec.talvadex_android.ui.activities.LinkEntryPointActivity;
import com.milatec.talvadex_android.ui.activities.LoginActivity;
import com.milatec.talvadex_android.ui.activities.PreMembershipActivity;
import com.milatec.talvadex_android.ui.activities.PurchaseProductActivity;
import com.milatec.talvadex_android.ui.activities.WelcomeActivity;
import com.milatec.talvadex_android.ui.activities.ZoomMeetingActivity;
import com.milatec.talvadex_android.ui.activities.zoom.MeetingUI2Activity;
import com.milatec.talvadex_android.views.CustomImageDownloader;
import com.sendbird.android.SendBird;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;

import io.talbevo.sdk.core.TalbevoSDK;

import java.util.Locale;

import timber.log.Timber;

public class Application extends MultiDexApplication implements CameraXConfig.Provider {
    /**
     * Assigned at the start of onCreate, so getInstance returns null before that point.
     */
    private static Application instance;
    /**
     * Null means either not yet loaded or logged out; while it stays null, getAuthenticatedUser
     * rereads preferences on every call.
     */
    private UserDetailModel mAuthenticatedUser;
    /**
     * Static and set once in onCreate, so getAnalytics returns null until then.
     */
    private static FirebaseAnalytics analytics;
    private DynamicData dynamicData;

    public static Application getInstance() {
        return instance;
    }

    public static FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    public DynamicData getDynamicData() {
        return dynamicData;
    }

    public void setDynamicData(DynamicData dynamicData) {
        this.dynamicData = dynamicData;
    }

    public UserDetailModel getAuthenticatedUser() {
        // When preferences hold no user the field stays null, and the next call tries the load
        // again.
        if (null == mAuthenticatedUser)
            mAuthenticatedUser = PrefUtils.getSerializable("KEY_CURRENT_USER");
        return mAuthenticatedUser;
    }

    @Nullable
    public String getAuthenticatedUserName() {
        UserDetailModel user = getAuthenticatedUser();
        if (user == null) return null;
        // Both the result and its data must be present; otherwise the caller gets null rather than
        // an exception.
        if (user.getResult() != null && user.getResult().getData() != null)
            return user.getResult().getData().getFullName();
        else
            return null;
    }

    public String getSessionToken() {
        String token;
        try {
            // A null at any step of the chain lands in the catch, so callers get an empty string
            // instead of null when logged out.
            token = getAuthenticatedUser().getResult().getSessionToken();
        } catch (NullPointerException np) {
            Timber.e("There is no logged in user");
            Timber.e(np);
            token = "";
        }
        return token;
    }

    public Integer getUserId_2() {
        Integer userId;
        try{
            // Same null-chain handling as getSessionToken, but the fallback is a null Integer.
            userId = getAuthenticatedUser().getResult().getData().getUserId();
        }catch (NullPointerException np){
            Timber.e(np,"There is no logged in user");
            userId = null;
        }
        return userId;
    }

    public PlatformEnum getPlatformEnum() {
        BillingInfoData billingInfoData = getUserBillingInfo();
        if (billingInfoData==null) {
            return PlatformEnum.UNKNOWN;
        }
        // Without a user or billing info the platform is UNKNOWN; otherwise the stored platform
        // code is mapped by PlatformEnum.getByCode.
        return PlatformEnum.getByCode(billingInfoData.getPlatform());
    }

    @Nullable
    public BillingInfoData getUserBillingInfo() {
        UserModel user = getAuthenticatedUserModel();
        if (user == null) {
            return null;
        }

        return user.getBillingInfoData();
    }

    @Nullable
    public UserModel getAuthenticatedUserModel() {
        UserDetailModel detailModel = getAuthenticatedUser();
        if (detailModel == null) {
            return null;
        }

        if (detailModel.getResult() == null) {
            return null;
        }

        return detailModel.getResult().getData();
    }

    public ApplicationType getApplicationType() {
        UserModel user = getAuthenticatedUserModel();
        if (user == null) {
            return ApplicationType.Basic;
        }

        return user.getApplicationType();
    }

    public ApplicationType getApplicationTypeNew() {
        UserModel user = getAuthenticatedUserModel();
        if (user == null) {
            return ApplicationType.Basic;
        }
        // Unlike getApplicationType, a user without the direct flag is treated as Basic whatever
        // type they hold.
        if (!user.getHasDirect()){
            return ApplicationType.Basic;
        }

        return user.getApplicationType();
    }

    public boolean isNeedValidateIdentity() {
        UserDetailModel user = getAuthenticatedUser();
        if (user == null) {
            return true;
        }

        // With no user, validation is always reported as needed; otherwise the result is the
        // inverse of the validated flag.
        return !user.getResult().getData().getIsValidated();
    }

    /**
     * Setter for Authenticated user
     *
     * @param wrapper Detailed info about current user that has to be set
     */
    public void setAuthenticatedUser(UserDetailModel wrapper, boolean needSaveUser) {
        // Cached before saving, so getAuthenticatedUser returns this value even when needSaveUser
        // is false.
        mAuthenticatedUser = wrapper;

        // Passing false leaves the stored user untouched and changes only the in-memory copy and
        // the lock.
        if (needSaveUser) PrefUtils.put("KEY_CURRENT_USER", wrapper);

        // Init AppLock
        LockManager lockManager = LockManager.getInstance();
        // Enabled on every call, including with null; the else branch below disables it again when
        // there is no pin.
        lockManager.enableAppLock(this, CustomPinActivity.class);
        // The lock is configured only for a user with a non-empty pin.
        if (wrapper != null && !TextUtils.isEmpty(wrapper.getResult().getData().getUserPin())) {
            lockManager.getAppLock().setLogoId(R.drawable.security_lock);
            // 30 * 1000L gives 30000 ms, written as a long.
            lockManager.getAppLock().setTimeout(30 * 1000L); // Set timeout to 30 seconds before asking for code
            // These screens are excluded from the lock so that login, purchase and meeting flows
            // are not interrupted by the PIN screen.
            lockManager.getAppLock().addIgnoredActivity(WelcomeActivity.class);
            lockManager.getAppLock().addIgnoredActivity(PreMembershipActivity.class);
            lockManager.getAppLock().addIgnoredActivity(PurchaseProductActivity.class);
            lockManager.getAppLock().addIgnoredActivity(LoginActivity.class);
            lockManager.getAppLock().addIgnoredActivity(ZoomMeetingActivity.class);
            lockManager.getAppLock().addIgnoredActivity(MeetingUI2Activity.class);
            lockManager.getAppLock().setShouldShowForgot(true);
            lockManager.getAppLock().setPasscode(wrapper.getResult().getData().getUserPin());

            // Fingerprint unlock follows the user's KEY_BIOMETRIC_UNLOCK preference.
            lockManager.getAppLock().setFingerprintAuthEnabled(PrefUtils.getBoolean("KEY_BIOMETRIC_UNLOCK"));

            // Only a saved user marks the app active now; an in-memory-only update leaves the
            // lock's last-active time as it was.
            if (!needSaveUser) return;

            LockManager.getInstance().getAppLock().setLastActiveMillis();
        } else {
            if (wrapper != null) {
                String userName = wrapper.getResult().getData().getFullName();
            }
            // The pin is cleared before the lock is disabled so the old passcode does not stay in
            // the lock object.
            if (lockManager.getAppLock() != null) {
                lockManager.getAppLock().setPasscode(null);
            }
            lockManager.disableAppLock();
        }
    }

    public void updateBillingInfo(BillingInfoData data) {
        UserDetailModel user = getAuthenticatedUser();
        if (user == null) {
            return;
        }

        // Changes the cached user object in place, then saves it; setAuthenticatedUser also
        // reapplies the lock settings.
        user.getResult().getData().setBillingInfoData(data);
        setAuthenticatedUser(user, true);
    }

    public void logout() {
        String sessionToken = "";
        // The server logout is sent only when a token exists, and its callback ignores the result,
        // so the local cleanup below runs without waiting for it.
        if (getInstance().getAuthenticatedUser() != null && getInstance().getAuthenticatedUser().getResult() != null)
            sessionToken = getInstance().getAuthenticatedUser().getResult().getSessionToken();
        if (!TextUtils.isEmpty(sessionToken)) {
            LogoutRequest logoutRequest = new LogoutRequest(model -> {
            });
            logoutRequest.execute(sessionToken);
        }

        clearNotifications();
        clearUserData();
        restartApp();
    }

    public void restartApp() {
        Intent intent = new Intent(this, LinkEntryPointActivity.class);
        // The clear flags drop the existing task so Back cannot return to logged-in screens;
        // NEW_TASK is needed because the start comes from the application context, not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void restartPreMembership() {
        Intent intent = new Intent(this, PreMembershipActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void clearNotifications() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Only the notification with id 0 is cancelled.
        if (null != notificationManager) notificationManager.cancel(0);
    }

    /**
     * Gets called on logout and clears all cached user data
     */
    public void clearUserData() {
        // Forget userPin
        if (LockManager.getInstance().getAppLock() != null) {
            LockManager.getInstance().getAppLock().setPasscode(null);
        }
        LockManager.getInstance().disableAppLock();

        // Emptying both tokens means updateGCMRegistrationKey does nothing until a new token is
        // stored. That token then differs from the empty current one and is sent.
        PrefUtils.put("KEY_GCM_CURRENT_TOKEN", "");        // cleared TOKEN
        PrefUtils.put("KEY_GCM_NEW_TOKEN", "");            // cleared TOKEN
        PrefUtils.put("KEY_TUTORIAL_SHOWED ", false);
        PrefUtils.put("KEY_TAKE_PHOTO_ACCEPTED", false);
        PrefUtils.putObject("KEY_BROADCAST_DATA", null);
        // Saves null as the current user and repeats the lock shutdown through the else branch of
        // setAuthenticatedUser.
        setAuthenticatedUser(null, true);
    }

    public void updateGCMRegistrationKey() {
        updateGCMRegistrationKey(getAuthenticatedUser());
    }

    public void updateGCMRegistrationKey(final UserDetailModel finalLogin) {
        if (null == finalLogin) return;

        // Push registration is skipped only when the user turned it off; an unset preference
        // counts as enabled.
        boolean isNotificationsEnabled = PrefUtils.getBoolean("KEY_IS_PUSH_NOTIFICATIONS_ENABLED", true);
        if (!isNotificationsEnabled) return;

        final String newToken = PrefUtils.getString("KEY_GCM_NEW_TOKEN");
        String currentToken = PrefUtils.getString("KEY_GCM_CURRENT_TOKEN");

        if (TextUtils.isEmpty(newToken)) {
            return;
        }

        // The comparison ignores case: a new token "AbC" with a current "abc" sends nothing.
        if (newToken.equalsIgnoreCase(currentToken)) {
            return;
        }

        AddUserDeviceRequest addUserDeviceRequest = new AddUserDeviceRequest(simpleResponseModel -> {
            if (simpleResponseModel != null && simpleResponseModel.getSuccess()) {
                // The current token is recorded only on success, so a failed call is retried on
                // the next update.
                PrefUtils.put("KEY_GCM_CURRENT_TOKEN", newToken);
            }
        });
        addUserDeviceRequest.execute(finalLogin.getResult().getSessionToken(), newToken);
    }

    public String getBestDoctorsUrl() {
        return MedService.HOST_URL_2;
    }

    public String getBestDoctorsUserKey() {
        return getString(R.string.bestdoctor_user_key);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so later setup steps and any code they trigger can reach getInstance.
        instance = this;

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Timber.v("---: created: %s", activity.getLocalClassName());
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Timber.w("---: destroyed: %s", activity.getLocalClassName());
            }
        });

        // Preferences are initialized before the language, API and billing setup and before the
        // profile-image check below reads them.
        PrefUtils.init(this);

        // Firebase is initialized before the analytics instance is fetched further down.
        FirebaseApp.initializeApp(this);

        initLanguage();
        initApi();
        initBilling();

        analytics = FirebaseAnalytics.getInstance(this);
        EmojiManager.install(new IosEmojiProvider());


        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));

        ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .imageDownloader(new CustomImageDownloader(getApplicationContext()))
                .build();
        imageLoader.destroy();
        imageLoader.init(imageLoaderConfiguration);

        Timber.plant(new Timber.DebugTree());
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        // Generated only when empty, so the value persists across launches; clearUserData does not
        // reset it.
        if (TextUtils.isEmpty(PrefUtils.getString("KEY_UPDATED_PROFILE_IMG_RND"))) {
            PrefUtils.put("KEY_UPDATED_PROFILE_IMG_RND", String.valueOf(Math.random()));
        }

        TalbevoSDK.init(this);
    }

    private void initBilling() {
    }

    private void initLanguage() {
        Lingver.init(this, new PreferenceLocaleStore(this, Locale.getDefault()));
    }

    private void initApi() {
        SendBird.init("YOUR_SENDBIRD_APP_ID", this);
        SendBird.setAutoBackgroundDetection(true);
    }

    @NonNull
    @Override
    public CameraXConfig getCameraXConfig() {
        // Supplies the default Camera2 backend to CameraX through the CameraXConfig.Provider
        // interface.
        return Camera2Config.defaultConfig();
    }

    public void consumeAsync(Purchase purchase) {

    }

    public boolean isMembershipExpired() {
        // True only for the End status; any other status counts as not expired.
        return getAuthenticatedUserModel().getMembershipStatus() == MembershipStatus.End;
    }
}
