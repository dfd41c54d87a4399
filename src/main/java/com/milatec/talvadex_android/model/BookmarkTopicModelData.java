/*
 * Binds a PagesModel2 response carrying TopicModel items, skipping unknown JSON keys.
 */
package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BookmarkTopicModelData extends PagesModel2<TopicModel> {

}
