/*
 * Nests one paged envelope inside another, so the specialty list is reached through
 * getResult().getResult().
 */
package com.milatec.talvadex_android.model;

import com.milatec.talvadex_android.model.betterDoctorData.SpecialtyModel;

import java.util.List;

public class SpecialtiesModelData extends PagesModel3<PagesModel3<List<SpecialtyModel>>> {
}
