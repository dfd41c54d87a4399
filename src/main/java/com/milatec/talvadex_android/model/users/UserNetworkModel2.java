/*
 * Response wrapper whose SimpleDataModel payload is a list of UserModel records; it adds no
 * members.
 */
package com.milatec.talvadex_android.model.users;

import com.milatec.talvadex_android.model.SimpleDataModel;

import java.io.Serializable;
import java.util.List;

public class UserNetworkModel2 extends SimpleDataModel<List<UserModel>> implements Serializable {
}
