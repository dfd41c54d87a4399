// Stand-in for the Zoom SDK's in-meeting service (us.zoom.sdk): see MeetingService.
package us.zoom.sdk;

public class InMeetingService {
    InMeetingService() {
    }

    public boolean isMeetingConnected() {
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        return meetingService != null && meetingService.getMeetingStatus() == MeetingStatus.MEETING_STATUS_INMEETING;
    }

    /** Leaves the meeting: the status goes back to idle. Nobody else is in it to end it for. */
    public void leaveCurrentMeeting(boolean end) {
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        // Unlike the SDK, where true ends the meeting for all, end is ignored here.
        if (meetingService != null) meetingService.report(MeetingStatus.MEETING_STATUS_IDLE, ZoomError.ZOOM_ERROR_SUCCESS);
    }
}
