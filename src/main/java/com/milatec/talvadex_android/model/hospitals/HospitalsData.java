/*
 * Concrete subclass that fixes SimpleDataModel's type argument to a list of HospitalItem.
 */
package com.milatec.talvadex_android.model.hospitals;

import com.milatec.talvadex_android.model.SimpleDataModel;

import java.util.List;

public class HospitalsData extends SimpleDataModel<List<HospitalItem>> {
}
