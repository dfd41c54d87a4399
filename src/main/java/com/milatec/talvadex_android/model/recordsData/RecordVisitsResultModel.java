package com.milatec.talvadex_android.model.recordsData;

import com.milatec.talvadex_android.model.SimpleDataModel;

import java.io.Serializable;

/**
 * Results model for Visits records.
 *
 */
public class RecordVisitsResultModel extends SimpleDataModel<RecordVisitsModel> implements Serializable {

}
