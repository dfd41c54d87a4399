/*
 * Binds a paged response of ChatMessage items through PagesModel2, ignoring unknown JSON keys.
 */
package com.milatec.talvadex_android.model.chat;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.milatec.talvadex_android.model.PagesModel2;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatMessagesModelData extends PagesModel2<ChatMessage> {
}
