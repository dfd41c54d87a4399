/*
 * Binds ValidationModel's payload type to a list of UserModel records.
 */
package com.milatec.talvadex_android.model.users;

import com.milatec.talvadex_android.model.ValidationModel;

import java.util.List;

public class UsersModel extends ValidationModel<List<UserModel>> {
}
