/*
 * Typed response wrapper whose SimpleDataModel payload is RecordProcedureModel; it adds no members
 * of its own.
 */
package com.milatec.talvadex_android.model.recordsData;

import com.milatec.talvadex_android.model.SimpleDataModel;

import java.io.Serializable;

public class RecordProceduriesResultModel extends SimpleDataModel<RecordProcedureModel> implements Serializable {}
