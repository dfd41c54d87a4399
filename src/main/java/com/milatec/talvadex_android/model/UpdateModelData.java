package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Paged list of the user's updates, with "Data" holding the list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateModelData extends PagesModel3<List<UpdateResultModel>> {
}
