package com.milatec.talvadex_android.model.chat;

import com.milatec.talvadex_android.model.SimpleDataModel;

/**
 * Total amount of messages responded by backend system
 */
public class TotalMessagesData extends SimpleDataModel<Integer> {
}
