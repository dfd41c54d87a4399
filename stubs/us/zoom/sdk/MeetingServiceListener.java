// Stand-in for the Zoom SDK's meeting listener (us.zoom.sdk): see MeetingService.
package us.zoom.sdk;

public interface MeetingServiceListener {
    void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode);
}
