/*
 * Paged search result whose payload is a list of UserModel entries.
 */
package com.milatec.talvadex_android.model.users;

import com.milatec.talvadex_android.model.PagesModel3;

import java.util.List;

public class SearchUserModelData extends PagesModel3<List<UserModel>> {
}
