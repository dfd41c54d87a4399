package com.milatec.talvadex_android.model.chat;

import com.milatec.talvadex_android.model.SimpleDataModel;

/**
 * Response model of saving a new message to the backend system
 */
public class SaveNewMessageModel extends SimpleDataModel<String> {
}
