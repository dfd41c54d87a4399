package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Each page of results holds a List of Covid19RecordModel items.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Covid19RecordModelPagingData extends PagesModel3<List<Covid19RecordModel>>{
}
