package com.milatec.talvadex_android.helpers;

import android.app.Activity;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.milatec.talvadex_android.helpers.permission.PermissionUtils;
import com.milatec.talvadex_android.ui.activities.listeners.OnPermissionSuccessListener;

/**
 * Runs the action at once when the permissions are held; otherwise the action is handed to the
 * screen (an OnPermissionSuccessListener), the system dialog is shown, and the screen's
 * onRequestPermissionsResult runs the action if everything was granted.
 */
public class PermissionRequestUtils {
    /**
     * The screen's onRequestPermissionsResult must match this code to run the stored action.
     */
    public static final int REQUEST_CODE_PERMISSIONS = 1001;

    public static void makeActionWithPermissions(Activity activity, Runnable action, String... permissions) {
        if (activity == null) return;
        // Only permissions not yet held are asked for, so the dialog skips granted ones.
        String[] missing = PermissionUtils.missingPermissions(activity, permissions);
        if (missing.length == 0) {
            action.run();
            return;
        }
        // An activity that is not a listener still gets the dialog, but the action is not kept. It
        // then runs only on a later call, once everything is granted.
        if (activity instanceof OnPermissionSuccessListener) {
            ((OnPermissionSuccessListener) activity).addPermissionSuccessAction(action);
        }
        ActivityCompat.requestPermissions(activity, missing, REQUEST_CODE_PERMISSIONS);
    }

    /**
     * The result reaches the fragment when it keeps the action itself, else its activity.
     */
    @SuppressWarnings("deprecation")
    public static void makeActionWithPermissions(Fragment fragment, Runnable action, String... permissions) {
        // A fragment with no activity returns without running the action or asking.
        if (fragment == null || fragment.getActivity() == null) return;
        String[] missing = PermissionUtils.missingPermissions(fragment.requireContext(), permissions);
        if (missing.length == 0) {
            action.run();
            return;
        }
        if (fragment instanceof OnPermissionSuccessListener) {
            ((OnPermissionSuccessListener) fragment).addPermissionSuccessAction(action);
            // The fragment's own request sends the result to the fragment's
            // onRequestPermissionsResult.
            fragment.requestPermissions(missing, REQUEST_CODE_PERMISSIONS);
        } else {
            // The full list is passed on; the activity method works out the missing ones again.
            makeActionWithPermissions(fragment.requireActivity(), action, permissions);
        }
    }
}
