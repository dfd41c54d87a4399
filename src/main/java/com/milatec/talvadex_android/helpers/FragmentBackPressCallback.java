package com.milatec.talvadex_android.helpers;

/**
 * Implemented by fragments that react to the host activity's back press.
 */
public interface FragmentBackPressCallback {
    /**
     * @return false to stop the host from going on with its own back handling.
     */
    boolean onHandleBackPress();
}
