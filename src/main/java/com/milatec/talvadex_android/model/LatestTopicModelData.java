/*
 * Paged response typed on TopicModel through PagesModel2; unknown JSON keys are ignored.
 */
package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LatestTopicModelData extends PagesModel2<TopicModel> {
}
