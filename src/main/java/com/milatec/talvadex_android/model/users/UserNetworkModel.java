/*
 * Response wrapper whose SimpleDataModel payload is a UserFriendsModel; it adds no members.
 */
package com.milatec.talvadex_android.model.users;

import com.milatec.talvadex_android.model.SimpleDataModel;

import java.io.Serializable;

public class UserNetworkModel extends SimpleDataModel<UserFriendsModel> implements Serializable {
}
