/*
 * Concrete serializable subclass that fixes SimpleDataModel's type argument to RecordLabsModel;
 * unknown JSON keys are skipped.
 */
package com.milatec.talvadex_android.model.recordsData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.milatec.talvadex_android.model.SimpleDataModel;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown=true)
public class RecordLabsResultModel extends SimpleDataModel<RecordLabsModel> implements Serializable {
}
