// Stand-in for the Zoom meeting SDK (us.zoom.sdk), a host program that is not rebuilt here: a plain
// ZoomSDK that lets the meeting screens run. initialize() reports to its listener, on the main
// thread, success when it is given an app key and secret and an error when either is empty; the
// services exist once it has succeeded. Nothing is logged in: there is no Zoom account here.
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class ZoomSDK {
    private static ZoomSDK instance;
    private final MeetingSettingsHelper meetingSettingsHelper = new MeetingSettingsHelper();
    private MeetingService meetingService;

    private ZoomSDK() {
    }

    public static synchronized ZoomSDK getInstance() {
        if (instance == null) instance = new ZoomSDK();
        return instance;
    }

    public void initialize(Context context, ZoomSDKInitializeListener listener, ZoomSDKInitParams params) {
        boolean keys = params != null && !TextUtils.isEmpty(params.appKey) && !TextUtils.isEmpty(params.appSecret);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (keys && meetingService == null) meetingService = new MeetingService();
            if (listener != null) {
                listener.onZoomSDKInitializeResult(keys ? ZoomError.ZOOM_ERROR_SUCCESS
                        : ZoomError.ZOOM_ERROR_INVALID_ARGUMENTS, 0);
            }
        });
    }

    public boolean isInitialized() {
        return meetingService != null;
    }

    /** Null until initialize() has succeeded. */
    public MeetingService getMeetingService() {
        return meetingService;
    }

    /** Null until initialize() has succeeded. */
    public InMeetingService getInMeetingService() {
        return meetingService == null ? null : meetingService.inMeetingService;
    }

    public MeetingSettingsHelper getMeetingSettingsHelper() {
        return meetingSettingsHelper;
    }

    /**
     * Always false in this stub, where the Zoom SDK reports whether a user is logged in.
     */
    public boolean isLoggedIn() {
        return false;
    }

    public void logoutZoom() {
    }
}
