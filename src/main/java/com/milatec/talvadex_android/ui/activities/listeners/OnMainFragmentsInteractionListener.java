package com.milatec.talvadex_android.ui.activities.listeners;

import com.milatec.talvadex_android.model.betterDoctorData.Doctor;

/**
 * Implemented by the hosts of the main screens, which keep their header and lists in step with
 * the fragment on show.
 */
public interface OnMainFragmentsInteractionListener {
    /**
     * @param fragmentId the screen now on show, e.g. 620 for records.
     */
    void fragmentChanged(int fragmentId);

    /**
     * Same as fragmentChanged(int), and also sets the header title.
     */
    void fragmentChanged(int fragmentId, String title);

    void showBetterDoctorDetailsFragment(Doctor doctor, String directAddress);

    /**
     * Looks the doctor up by id instead of taking a Doctor. proStatus is boxed and may be null.
     */
    void showBetterDoctorDetailsFragment(boolean isPro, Integer proStatus, String doctorId);

    /**
     * @param resId the drawable for the favourite button.
     */
    void changeFavIconTintColor(int resId);

    /**
     * Asks the host to reload its records list, e.g. after a favourite changed.
     */
    void updateRecordsList();
}
