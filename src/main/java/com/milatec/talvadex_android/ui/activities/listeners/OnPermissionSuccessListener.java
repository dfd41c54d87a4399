package com.milatec.talvadex_android.ui.activities.listeners;

/**
 * A screen that asks for permissions keeps the action to run once they are granted; its
 * onRequestPermissionsResult runs the queued actions in the order they were added.
 */
public interface OnPermissionSuccessListener {
    /**
     * Called before the request is made, so the action is waiting when the result arrives.
     */
    void addPermissionSuccessAction(Runnable action);
}
