/*
 * Response type with no members beyond SimpleResponseModel, and unknown JSON properties are
 * ignored.
 */
package com.milatec.talvadex_android.model.users;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.milatec.talvadex_android.model.SimpleResponseModel;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SendNetworkModel extends SimpleResponseModel {
}
