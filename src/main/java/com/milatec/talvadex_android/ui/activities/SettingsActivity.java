/*
 * Hosts the settings screen for the signed-in user and reports back to its caller whether anything
 * was marked updated. A settings fragment, created once per fresh launch, can call setUpdated;
 * finish then turns that flag into a result for the caller. Fragments can also queue actions
 * through addPermissionSuccessAction. Each permission result takes the oldest queued action and
 * runs it only if every requested permission was granted.
 */
package com.milatec.talvadex_android.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.github.orangegangsters.lollipin.lib.managers.LockManager;
import com.milatec.talvadex_android.Application;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.fragment.BaseSettingsFragment;
import com.milatec.talvadex_android.fragment.SettingsFragment;
import com.milatec.talvadex_android.helpers.UiUtils;
import com.milatec.talvadex_android.ui.activities.listeners.OnPermissionSuccessListener;

import java.util.LinkedList;
import java.util.Queue;

public class SettingsActivity extends BasePinCompatActivity implements OnPermissionSuccessListener {
    public static final String ARG_LANGUAGE_CHANGED = "ARG_LANGUAGE_CHANGED";
    private BaseSettingsFragment mFragment;
    /**
     * Actions are kept first in, first out, so each permission result is matched with the action
     * queued earliest.
     */
    private Queue<Runnable> mPermissionSuccessActions = new LinkedList<>();
    /**
     * Once set true it stays true until changed again; finish reads it to decide whether to send a
     * result.
     */
    private boolean isUpdated = false;

    public void setUpdated(boolean updated) {
        isUpdated = updated;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // The fragment is added only on a first launch; after recreation the fragment manager
        // restores it, so mFragment stays null then.
        if (savedInstanceState == null) {
            mFragment = SettingsFragment.newInstance(Application.getInstance().getAuthenticatedUser());
            UiUtils.showFragment(getSupportFragmentManager(), mFragment, false);
        }
    }

    @Override
    public void finish() {
        // When nothing was updated no result is set, so the caller gets the default result.
        if (isUpdated) {
            Intent intent = new Intent();
            intent.putExtra(ARG_LANGUAGE_CHANGED, isUpdated);
            setResult(Activity.RESULT_OK, intent);
        }

        super.finish();
    }

    @Override
    public void addPermissionSuccessAction(Runnable runnable) {
        mPermissionSuccessActions.add(runnable);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The action is taken off the queue before the grant check, so a denied request discards
        // its action rather than leaving it for the next result.
        Runnable runnable = mPermissionSuccessActions.poll();
        if (LockManager.getInstance().getAppLock() != null) {
            LockManager.getInstance().getAppLock().setLastActiveMillis();
        }
        // One denied permission is enough to skip the queued action.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        if (runnable != null) {
            runOnUiThread(runnable);
        }
    }
}
