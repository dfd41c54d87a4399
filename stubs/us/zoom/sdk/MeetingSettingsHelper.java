// Stand-in for the Zoom SDK's meeting settings (us.zoom.sdk): see ZoomSDK. It keeps the settings the
// app makes; the app reads back whether its own meeting screen is used.
package us.zoom.sdk;

public class MeetingSettingsHelper {
    private boolean customizedMeetingUIEnabled;
    private boolean galleryVideoViewDisabled;
    private int confNotificationPriority;

    MeetingSettingsHelper() {
    }

    public boolean isCustomizedMeetingUIEnabled() {
        return customizedMeetingUIEnabled;
    }

    public void setCustomizedMeetingUIEnabled(boolean enabled) {
        customizedMeetingUIEnabled = enabled;
    }

    public boolean isGalleryVideoViewDisabled() {
        return galleryVideoViewDisabled;
    }

    public void setGalleryVideoViewDisabled(boolean disabled) {
        galleryVideoViewDisabled = disabled;
    }

    public int getConfNotificationPriority() {
        return confNotificationPriority;
    }

    public void setConfNotificationPriority(int priority) {
        confNotificationPriority = priority;
    }

    // No video, chat, VoIP, notification or H.323 room in this stand-in: nothing to switch.
    public void enable720p(boolean enable) {
    }

    public void enableShowMyMeetingElapseTime(boolean enable) {
    }

    public void setAutoConnectVoIPWhenJoinMeeting(boolean enable) {
    }

    public void disableChatUI(boolean disable) {
    }

    public void disableShowMeetingNotification(boolean disable) {
    }

    public void setNoInviteH323RoomCallInEnabled(boolean enabled) {
    }

    public void setNoInviteH323RoomCallOutEnabled(boolean enabled) {
    }
}
