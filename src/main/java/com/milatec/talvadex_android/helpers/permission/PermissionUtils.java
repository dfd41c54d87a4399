package com.milatec.talvadex_android.helpers.permission;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import timber.log.Timber;

/**
 * Runs an action once the permissions it needs are held: at once when they already are, else
 * after the user grants every one of them in the system dialog. A denial drops the action.
 */
public class PermissionUtils {
    /**
     * Every request gets its own registry key, so two requests pending at once do not replace each
     * other's callback.
     */
    private static final AtomicInteger REQUEST_SEQ = new AtomicInteger();

    public static void requestStoragePermissions(Context context, Runnable onGranted) {
        request(context, onGranted, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestCameraPermission(Context context, Runnable onGranted) {
        request(context, onGranted, Manifest.permission.CAMERA);
    }

    public static void requestCameraStoragePermissions(Context context, Runnable onGranted) {
        request(context, onGranted, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestLocationPermissions(Context context, Runnable onGranted) {
        request(context, onGranted, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * The permissions of the list that this Android version still grants and that are not held
     * yet. Shared storage needs no write permission from Android 10 and no read permission from
     * Android 13, where both are always refused.
     */
    public static String[] missingPermissions(Context context, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) continue;
            if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) continue;
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    private static void request(Context context, Runnable onGranted, String... permissions) {
        String[] missing = missingPermissions(context, permissions);
        // Nothing is missing when all are held or when this Android version skips every asked
        // permission. The action then runs at once on the caller's thread.
        if (missing.length == 0) {
            onGranted.run();
            return;
        }
        // Only a ComponentActivity can show the dialog. With an application or service context the
        // action is dropped and only a warning is logged.
        ComponentActivity activity = findActivity(context);
        if (activity == null) {
            Timber.w("No activity to ask for permissions from %s", context);
            return;
        }
        // One-element array so the callback can reach the launcher, which is assigned only after
        // register returns.
        @SuppressWarnings("unchecked")
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // Registering without a lifecycle owner works at any point of the activity's life, but the
        // launcher stays registered until unregistered by hand.
        launcher[0] = activity.getActivityResultRegistry().register(
                "permission_request_" + REQUEST_SEQ.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    // Unregister before checking the result, so the key is released even when the
                    // action is dropped.
                    launcher[0].unregister();
                    // An empty result is a cancelled request.
                    if (!result.isEmpty() && !result.containsValue(false)) {
                        onGranted.run();
                    }
                });
        launcher[0].launch(missing);
    }

    /**
     * Unwraps ContextWrapper layers until an activity is found. Gives null when the chain ends
     * without one.
     */
    private static ComponentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof ComponentActivity) return (ComponentActivity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
