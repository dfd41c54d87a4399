/*
 * Named response type with no members beyond those inherited from SimpleResponseModel.
 */
package com.milatec.talvadex_android.model.users;

import com.milatec.talvadex_android.model.SimpleResponseModel;

public class AddUserDeviceModel extends SimpleResponseModel {
}
