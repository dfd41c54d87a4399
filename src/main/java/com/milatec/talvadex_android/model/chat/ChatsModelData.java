/*
 * Paged response type whose item type argument is a list of ChatData.
 */
package com.milatec.talvadex_android.model.chat;

import com.milatec.talvadex_android.model.PagesModel3;

import java.util.List;

public class ChatsModelData extends PagesModel3<List<ChatData>> {
}
