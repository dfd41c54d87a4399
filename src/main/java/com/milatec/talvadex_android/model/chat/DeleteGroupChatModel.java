package com.milatec.talvadex_android.model.chat;

import com.milatec.talvadex_android.model.SimpleDataModel;

/**
 * Response model for deleting a group chat
 */
public class DeleteGroupChatModel extends SimpleDataModel<String> {
}
