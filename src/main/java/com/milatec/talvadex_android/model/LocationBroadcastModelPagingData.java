/*
 * Binds the paged envelope's Data payload to a list of location broadcast records.
 */
package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LocationBroadcastModelPagingData extends PagesModel3<List<LocationBroadcastModel>> {
}
