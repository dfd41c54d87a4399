/*
 * Single-user detail response: a serializable RootModel2 wrapping one UserModel, with unknown JSON
 * fields ignored.
 */
package com.milatec.talvadex_android.model.users;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.milatec.talvadex_android.model.RootModel2;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserDetailModel extends RootModel2<UserModel> implements Serializable {
}
