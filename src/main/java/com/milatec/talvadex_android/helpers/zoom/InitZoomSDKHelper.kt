/*
 * Wraps the Zoom SDK singleton so the app can start it once and receive the result through a
 * caller-supplied callback. initSDK stores the callback and starts initialization only when the
 * SDK is not yet initialized. The SDK then reports back to this helper, which logs the result and
 * forwards it to the stored callback. reset drops the callback, so later results are only logged.
 * initSettings and initOptions are separate calls that tune meeting behaviour and set conference
 * context flags.
 */
package com.milatec.talvadex_android.helpers.zoom

import android.content.Context
import com.milatec.talvadex_android.R
import com.zipow.videobox.confapp.CmmConfContext
import com.zipow.videobox.confapp.ConfMgr
import timber.log.Timber
import us.zoom.androidlib.util.ParamsList
import us.zoom.sdk.MeetingSettingsHelper
import us.zoom.sdk.ZoomSDK
import us.zoom.sdk.ZoomSDKInitParams
import us.zoom.sdk.ZoomSDKInitializeListener

class InitZoomSDKHelper private constructor() : ZoomSDKInitializeListener {
    
    /**
     * Read once at construction; since the helper is a singleton, every call shares this handle.
     */
    private val zoomSDK: ZoomSDK = ZoomSDK.getInstance()
    /**
     * Non-null only between initSDK and reset; while null, results are logged but not forwarded.
     */
    private var initSDKCallback: InitZoomSDKCallback? = null
    
    companion object {
        private var instance: InitZoomSDKHelper? = null
        
        @JvmStatic
        @Synchronized
        fun getInstance() = instance ?: InitZoomSDKHelper()
            .also {
                instance = it
            }
    }
    
    fun initSDK(context: Context, callback: InitZoomSDKCallback) {
        // When the SDK is already initialized, the new callback is not stored and initialize is
        // not called, so no result is reported for this call.
        if (!zoomSDK.isInitialized) {
            this.initSDKCallback = callback
            val params = ZoomSDKInitParams()
            params.appKey = context.getString(R.string.zoom_app_key)
            params.appSecret = context.getString(R.string.zoom_app_secret)
            params.enableLog = true
            // This helper, not the callback, is registered as listener, so each result is logged
            // before it is forwarded.
            zoomSDK.initialize(context, this, params)
        }
    }
    
    fun reset() {
        this.initSDKCallback = null
    }
    
    override fun onZoomSDKInitializeResult(errorCode: Int, internalErrorCode: Int) {
        Timber.d("onZoomSDKInitializeResult, errorCode: $errorCode, internalErrorCode: $internalErrorCode")
        initSDKCallback?.onZoomSDKInitializeResult(errorCode, internalErrorCode)
    }
    
    override fun onZoomAuthIdentityExpired() {
        Timber.e("onZoomAuthIdentityExpired in init")
    }
    
    fun initSettings() {
        val meetingSettingsHelper: MeetingSettingsHelper = zoomSDK.meetingSettingsHelper
        meetingSettingsHelper.enable720p(true)
        meetingSettingsHelper.enableShowMyMeetingElapseTime(true)
        meetingSettingsHelper.isCustomizedMeetingUIEnabled = true
        meetingSettingsHelper.isGalleryVideoViewDisabled = true
        meetingSettingsHelper.setAutoConnectVoIPWhenJoinMeeting(true)
        meetingSettingsHelper.disableChatUI(true)
        meetingSettingsHelper.disableShowMeetingNotification(true)
        meetingSettingsHelper.confNotificationPriority = -0x1
        meetingSettingsHelper.setNoInviteH323RoomCallInEnabled(false)
        meetingSettingsHelper.setNoInviteH323RoomCallOutEnabled(false)
    }
    
    fun initOptions() {
        val contextMgr: CmmConfContext? = ConfMgr.getInstance().confContext

        // With no conference context, no flags are set.
        if (contextMgr != null) {
            // The parameter list is read, flagged, and then assigned back to the context.
            var up: ParamsList? = contextMgr.appContextParams
            if (up != null) {
                up.putBoolean("no_invite", true)
                up.putBoolean("no_bottom_toolbar", true)
                up.putBoolean("no_driving_mode", true)
                up.putBoolean("no_share", true)
            }
            contextMgr.appContextParams = up
        }
    }
}
