/*
 * Binds the paged envelope's Data payload to a list of shared record type entries.
 */
package com.milatec.talvadex_android.model;

import com.milatec.talvadex_android.model.betterDoctorData.SharedRecordTypeModel;

import java.util.List;

public class SharedRecordTypeModelData extends PagesModel3<List<SharedRecordTypeModel>> {
}
