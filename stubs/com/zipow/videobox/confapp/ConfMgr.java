// Stand-in for the Zoom host program's conference manager (com.zipow.videobox.confapp), part of the
// Zoom SDK, which is not rebuilt: it has a conference context while a meeting is being joined or
// is joined, and none otherwise.
package com.zipow.videobox.confapp;

import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

public class ConfMgr {
    private static ConfMgr instance;
    private CmmConfContext confContext;

    private ConfMgr() {
    }

    public static synchronized ConfMgr getInstance() {
        if (instance == null) instance = new ConfMgr();
        return instance;
    }

    public CmmConfContext getConfContext() {
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        MeetingStatus status = meetingService == null ? null : meetingService.getMeetingStatus();
        if (status != MeetingStatus.MEETING_STATUS_CONNECTING && status != MeetingStatus.MEETING_STATUS_INMEETING) {
            confContext = null;
        } else if (confContext == null) {
            confContext = new CmmConfContext();
        }
        return confContext;
    }
}
