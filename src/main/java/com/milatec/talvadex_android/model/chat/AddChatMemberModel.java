/*
 * SimpleDataModel specialized to a String payload, adding no members.
 */
package com.milatec.talvadex_android.model.chat;

import com.milatec.talvadex_android.model.SimpleDataModel;

public class AddChatMemberModel extends SimpleDataModel<String> {
}
