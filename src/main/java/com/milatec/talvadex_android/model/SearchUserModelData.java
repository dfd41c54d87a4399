/*
 * Binds the paged envelope's Data payload to a list of UserModel search results.
 */
package com.milatec.talvadex_android.model;

import com.milatec.talvadex_android.model.users.UserModel;

import java.util.List;

public class SearchUserModelData extends PagesModel3<List<UserModel>> {
}
