package com.milatec.talvadex_android.helpers;

import timber.log.Timber;

/**
 * Short logging calls, passed on to Timber (which logs only where a tree is planted).
 */
public class L {

    /**
     * e logs at error level, d below at debug level.
     */
    public static void e(String message) {
        Timber.e(message);
    }

    public static void d(String message) {
        Timber.d(message);
    }
}
