/*
 * Two callbacks, one for a positive button press and one for a negative one.
 */
package com.milatec.talvadex_android.service;

public interface RetryHandler {
    void onPositiveButtonClicked();
    void onNegativeButtonClicked();
}
