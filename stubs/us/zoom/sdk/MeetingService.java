// Stand-in for the Zoom SDK's meeting service (us.zoom.sdk): see ZoomSDK. Joining reports the
// meeting status to the listeners on the main thread: connecting, then in the meeting; a join
// without a meeting number fails. No room systems are invited from here.
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MeetingService {
    private final List<MeetingServiceListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    final InMeetingService inMeetingService = new InMeetingService();
    private MeetingStatus status = MeetingStatus.MEETING_STATUS_IDLE;

    MeetingService() {
    }

    public void addListener(MeetingServiceListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(MeetingServiceListener listener) {
        listeners.remove(listener);
    }

    public MeetingStatus getMeetingStatus() {
        return status;
    }

    public boolean isInviteRoomSystemSupported() {
        return false;
    }

    /** Returns ZOOM_ERROR_SUCCESS when the join has started, the error otherwise. */
    public int joinMeetingWithParams(Context context, JoinMeetingParams params) {
        if (params == null || TextUtils.isEmpty(params.meetingNo)) {
            report(MeetingStatus.MEETING_STATUS_FAILED, ZoomError.ZOOM_ERROR_INVALID_ARGUMENTS);
            return ZoomError.ZOOM_ERROR_INVALID_ARGUMENTS;
        }
        report(MeetingStatus.MEETING_STATUS_CONNECTING, ZoomError.ZOOM_ERROR_SUCCESS);
        // Number and password are never checked, unlike the SDK's join, which fails on a wrong
        // one.
        report(MeetingStatus.MEETING_STATUS_INMEETING, ZoomError.ZOOM_ERROR_SUCCESS);
        return ZoomError.ZOOM_ERROR_SUCCESS;
    }

    void report(MeetingStatus meetingStatus, int errorCode) {
        main.post(() -> {
            status = meetingStatus;
            for (MeetingServiceListener listener : new ArrayList<>(listeners)) {
                listener.onMeetingStatusChanged(meetingStatus, errorCode, 0);
            }
        });
    }
}
