package com.milatec.talvadex_android.ui.activities.listeners;

/**
 * Implemented by the sign-up host, whose title follows the step being shown.
 */
public interface OnSignupFragmentsInteractionListener {
    /**
     * Takes the text to show, not a resource id.
     */
    void changeTitle(String title);
}
