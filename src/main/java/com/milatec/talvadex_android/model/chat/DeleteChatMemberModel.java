package com.milatec.talvadex_android.model.chat;

import com.milatec.talvadex_android.model.SimpleDataModel;

/**
 * Response model of removing a user from the group chat
 */
public class DeleteChatMemberModel extends SimpleDataModel<String> {
}
