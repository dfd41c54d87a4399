/*
 * Response model that carries a String payload through SimpleDataModel, and skips any unknown JSON
 * properties during deserialization.
 */
package com.milatec.talvadex_android.model.users;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.milatec.talvadex_android.model.SimpleDataModel;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AcceptNetworkModel extends SimpleDataModel<String> {
}
