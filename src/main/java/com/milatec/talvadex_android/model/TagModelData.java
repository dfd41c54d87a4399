/*
 * Binds the paged envelope's Data payload to a list of tags and ignores unknown keys.
 */
package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TagModelData extends PagesModel3<List<TagModel>> {
}
