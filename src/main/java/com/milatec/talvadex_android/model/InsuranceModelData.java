/*
 * Paged response typed on InsuranceResultModel through PagesModel2; unknown JSON keys are ignored.
 */
package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InsuranceModelData extends PagesModel2<InsuranceResultModel> {

}
