/*
 * SimpleDataModel whose payload is an ArchiveChatUrl, adding no members.
 */
package com.milatec.talvadex_android.model.chat;

import com.milatec.talvadex_android.model.SimpleDataModel;

public class ArchiveChatModel extends SimpleDataModel<ArchiveChatUrl> {
}
