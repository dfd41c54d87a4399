/*
 * Binds SimpleDataModel's type parameter to BillingInfoData, adding no members.
 */
package com.milatec.talvadex_android.model.billing;

import com.milatec.talvadex_android.model.SimpleDataModel;

public class BillingInfoModel extends SimpleDataModel<BillingInfoData> {
}
