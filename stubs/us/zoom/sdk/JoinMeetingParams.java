// Stand-in for the Zoom SDK's join parameters (us.zoom.sdk): see MeetingService.
package us.zoom.sdk;

public class JoinMeetingParams {
    public String displayName;
    public String meetingNo;
    public String password;
}
