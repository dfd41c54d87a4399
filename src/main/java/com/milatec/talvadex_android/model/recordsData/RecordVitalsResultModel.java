package com.milatec.talvadex_android.model.recordsData;

import com.milatec.talvadex_android.model.SimpleDataModel;

import java.io.Serializable;

/**
 * Results model for Vitals records.
 *
 */
public class RecordVitalsResultModel extends SimpleDataModel<RecordVitalsModel> implements Serializable {

}
