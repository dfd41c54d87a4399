/*
 * Page-wrapped response whose PagesModel3 payload is a list of RecordProviderModel.
 */
package com.milatec.talvadex_android.model.recordsData;

import com.milatec.talvadex_android.model.PagesModel3;

import java.util.List;

public class RecordProviderResponseModel extends PagesModel3<List<RecordProviderModel>> {}
