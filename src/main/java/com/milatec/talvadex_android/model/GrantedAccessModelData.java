/*
 * Paged response whose result is a list of GrantedAccessResultModel entries; unknown JSON keys are
 * ignored.
 */
package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GrantedAccessModelData extends PagesModel3<List<GrantedAccessResultModel>> {

}
