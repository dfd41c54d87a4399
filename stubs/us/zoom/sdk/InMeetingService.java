// Stand-in for the Zoom SDK's in-meeting service (us.zoom.sdk): see MeetingService.
package us.zoom.sdk;

public class InMeetingService {
    InMeetingService() {
    }

    public boolean isMeetingConnected() {
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        return meetingService != null && meetingService.getMeetingStatus() == MeetingStatus.MEETING_STATUS_INMEETING;
    }
}
