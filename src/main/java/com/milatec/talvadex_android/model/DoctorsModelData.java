/*
 * Paged doctor list from PagesModel3, with a helper that copies the results and can keep only the
 * entries whose doctor status is 1.
 */
package com.milatec.talvadex_android.model;

import java.util.ArrayList;
import java.util.List;

public class DoctorsModelData extends PagesModel3<List<DoctorResultModel>> {

    /**
     * Always returns a new list, which is empty when getResult() is null; equals is called on the
     * constant 1, so a null status fails the test without throwing.
     */
    public List<DoctorResultModel> getOnlyDoctorsWithDirect(boolean filter) {
        List<DoctorResultModel> refreshed = new ArrayList<>();
        if (getResult() != null) {
            for (DoctorResultModel doctor : getResult()) {
                if (filter) {

                    if (Integer.valueOf(1).equals(doctor.getDoctorStatus())) {
                        refreshed.add(doctor);
                    }
                } else {
                    refreshed.add(doctor);
                }
            }
        }
        return refreshed;
    }

    public static ArrayList<DoctorResultModel> getTestData() {
        return null;
    }
}
