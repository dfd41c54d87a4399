/*
 * Reacts to the outcomes of a PIN lock screen. A confirmed new PIN goes back to the caller as the
 * activity result, three or more failed attempts log the user out and close the screen, and the
 * forgot option offers a logout behind a yes/cancel dialog. When the signed-in user has no PIN
 * stored, back presses are intercepted: the first is only recorded and the second turns the app
 * lock off and closes the whole task.
 */
package com.milatec.talvadex_android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;

import com.github.orangegangsters.lollipin.lib.managers.AppLock;
import com.github.orangegangsters.lollipin.lib.managers.LockManager;
import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.model.users.UserDetailModel;
import com.milatec.talvadex_android.service.RetryHandler;

import timber.log.Timber;

public class CustomPinActivity extends BaseAppLockActivity {

    /**
     * Set by the first back press while the user has no PIN and never cleared, so every later
     * press on this instance takes the exit path.
     */
    boolean isPressed = false;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();


    }

    @Override
    public void onPinSuccess(int attempts) {
        // A new PIN, entered and confirmed, goes back to the screen that asked for it.
        if (getType() == AppLock.CONFIRM_PIN) {
            setResult(RESULT_OK, new Intent().putExtra("ARG_NEW_PIN_CODE", mPinCode));
        }
    }

    @Override
    public void showForgotDialog() {
        UiUtils.showQuestionDialog(this, getString(R.string.forgot_pincode_description), getString(R.string.yes),
                getString(R.string.cancel), new RetryHandler() {
                    @Override
                    public void onPositiveButtonClicked() {
                        Application.getInstance().logout();
                    }

                    @Override
                    public void onNegativeButtonClicked() {

                    }
                }, true);
    }

    @Override
    public void onPinFailure(int attempts) {
        // Called when a pin attempt fails
        Timber.e("ON PIN FAILURE %s", attempts);
        // attempts is the count of failures so far: the first two are only logged, and the third
        // or any later one ends the session and closes the screen.
        if (attempts >= 3) {
            Application.getInstance().logout();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        UserDetailModel authenticatedUser = Application.getInstance().getAuthenticatedUser();
        // TextUtils.isEmpty treats a null PIN like an empty one, so either counts as no PIN set;
        // with no signed-in user the default back handling runs.
        if (authenticatedUser != null &&
                TextUtils.isEmpty(authenticatedUser.getResult().getData().getUserPin())) {
            if (!isPressed) {
                isPressed = true;
            } else {
                LockManager.getInstance().disableAppLock();
                finishAffinity();
            }
        } else {
            super.onBackPressed();
        }
    }

}
