/*
 * Binds SimpleDataModel's type parameter to LatestAppVersionData, adding no members.
 */
package com.milatec.talvadex_android.model.billing;

import com.milatec.talvadex_android.model.SimpleDataModel;

public class LatestAppVersionModel extends SimpleDataModel<LatestAppVersionData> {
}
