/*
 * Binds the paged envelope's Data payload to a list of DoctorModel search results.
 */
package com.milatec.talvadex_android.model;

import com.milatec.talvadex_android.model.betterDoctorData.DoctorModel;

import java.util.List;

public class SearchDoctorModelData extends PagesModel3<List<DoctorModel>> {
}
