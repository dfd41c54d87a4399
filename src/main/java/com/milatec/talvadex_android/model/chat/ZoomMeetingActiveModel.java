package com.milatec.talvadex_android.model.chat;

import com.milatec.talvadex_android.model.SimpleDataModel;

/**
 * Response model of checking if a Zoom meeting is active
 */
public class ZoomMeetingActiveModel extends SimpleDataModel<Boolean> {
}
