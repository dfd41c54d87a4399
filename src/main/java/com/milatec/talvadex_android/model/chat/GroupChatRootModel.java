package com.milatec.talvadex_android.model.chat;

import com.milatec.talvadex_android.model.SimpleDataModel;

/**
 * Root response model of created group chat
 */
public class GroupChatRootModel extends SimpleDataModel<GroupChatGeneralData> {
}
