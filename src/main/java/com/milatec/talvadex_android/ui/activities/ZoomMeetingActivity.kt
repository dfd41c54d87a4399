/*
 * Opens a full-screen host that joins a Zoom meeting from intent extras and then hands off to
 * MeetingUI2Activity. onCreate starts SDK initialization through InitZoomSDKHelper. Whether the
 * SDK is already initialized or the init callback later reports success, the same three steps
 * follow: apply settings, register this activity as a meeting listener, then join. The status
 * listener waits for the connecting state and, when the customized meeting UI is enabled, starts
 * the meeting screen with the title and finishes this one. onDestroy unregisters the listener and
 * resets the helper.
 */
package com.milatec.talvadex_android.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.helper.ext.makeToast
import com.milatec.talvadex_android.helpers.zoom.InitZoomSDKCallback
import com.milatec.talvadex_android.helpers.zoom.InitZoomSDKHelper
import com.milatec.talvadex_android.ui.activities.zoom.MeetingUI2Activity
import timber.log.Timber
import us.zoom.sdk.JoinMeetingParams
import us.zoom.sdk.MeetingServiceListener
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.ZoomError
import us.zoom.sdk.ZoomSDK

/**
 * -Activity with fullscreen
 * -1. Initialize SDK
 * -2. Join meeting
 *      -1st - Add meeting listener
 *      -2nd - Call JoinMeeting
 * -3. Open the customized meeting UI once connecting
 */
class ZoomMeetingActivity : BasePinCompatActivity(), MeetingServiceListener, InitZoomSDKCallback {

    private lateinit var display_name: String
    private lateinit var meeting_title: String
    private lateinit var meeting_number: String
    private lateinit var meeting_password: String

    private val mZoomSDK: ZoomSDK = ZoomSDK.getInstance()

    companion object {
        const val ARG_DISPLAY_NAME = "ARG_DISPLAY_NAME"
        const val ARG_MEETING_NUMBER = "ARG_MEETING_NUMBER"
        const val ARG_MEETING_PASSWORD = "ARG_MEETING_PASSWORD"
        const val ARG_MEETING_TITLE = "ARG_MEETING_TITLE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(R.layout.activity_zoom_meeting)

        // Missing extras become empty strings, so the lateinit fields are always set before
        // joinMeeting reads them.
        display_name = intent.getStringExtra(ARG_DISPLAY_NAME) ?: ""
        meeting_title = intent.getStringExtra(ARG_MEETING_TITLE)?: ""
        meeting_number = intent.getStringExtra(ARG_MEETING_NUMBER)?: ""
        meeting_password = intent.getStringExtra(ARG_MEETING_PASSWORD)?: ""

        InitZoomSDKHelper.getInstance().initSDK(this, this)

        // If the SDK is already initialized, the join starts here; otherwise it waits for
        // onZoomSDKInitializeResult.
        if (mZoomSDK.isInitialized) {
            InitZoomSDKHelper.getInstance().initSettings()
            mZoomSDK.meetingService.addListener(this)
            joinMeeting()
        }
    }

    // InitZoomSDKCallback: result of the SDK initialization
    override fun onZoomSDKInitializeResult(errorCode: Int, internalErrorCode: Int) {
        if (errorCode != ZoomError.ZOOM_ERROR_SUCCESS) {
            // Internal code 3024 gets its own toast, any other failure shows both codes, and every
            // failure closes the activity.
            if (internalErrorCode == 3024) {
                makeToast(this,"Ensure your license type or your account has SDK enabled.")
            } else {
                makeToast(this,"Failed to initialize Zoom SDK. Error: $errorCode, internalErrorCode: $internalErrorCode")
            }
            finish()
        } else {
            InitZoomSDKHelper.getInstance().initSettings()
            mZoomSDK.meetingService.addListener(this)
            joinMeeting()
        }
    }

    // Function to join a meeting
    private fun joinMeeting() {
        try {
            // Without an initialized SDK this only logs and shows a toast, and the activity stays
            // open.
            if (!mZoomSDK.isInitialized) {
                Timber.v("ZoomSDK has not been initialized successfully")
                makeToast(this,"ZoomSDK has not been initialized successfully")
                return
            }

            val meetingService = mZoomSDK.meetingService
            // Check if meeting can invite room system
            meetingService.isInviteRoomSystemSupported

            // Set join meeting options using JoinMeetingParams class
            val joinMeetingParams = JoinMeetingParams()
            joinMeetingParams.displayName = display_name
            joinMeetingParams.meetingNo = meeting_number
            joinMeetingParams.password = meeting_password

            // Any exception thrown while building or sending the join request is logged by the
            // catch below and not rethrown.
            meetingService.joinMeetingWithParams(this, joinMeetingParams)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onMeetingStatusChanged (
        meetingStatus: MeetingStatus?,
        errorCode: Int,
        internalErrorCode: Int
    ) {
        Timber.d("onMeetingStatusChanged: $meetingStatus")
        // A status that arrives once the SDK reports it is not initialized closes the activity.
        if (!ZoomSDK.getInstance().isInitialized) {
            Timber.d("onMeetingStatusChanged: ZoomSDK is not initialized")
            finish()
            return
        }
        if (ZoomSDK.getInstance().meetingSettingsHelper.isCustomizedMeetingUIEnabled) {
            // Only the connecting status triggers the hand-off; other statuses are just logged,
            // and with the customized UI disabled no status has any effect.
            if (meetingStatus == MeetingStatus.MEETING_STATUS_CONNECTING) {
                showMeetingUI()
            }
        }
    }
    private fun showMeetingUI() {
        if (ZoomSDK.getInstance().meetingSettingsHelper.isCustomizedMeetingUIEnabled) {

            // initOptions runs before the meeting screen starts, and finish follows, so this host
            // leaves the back stack.
            InitZoomSDKHelper.getInstance().initOptions()

            val intent = Intent(this, MeetingUI2Activity::class.java)
            intent.putExtra(ARG_MEETING_TITLE, meeting_title)
            startActivity(intent)
            finish()
        }
    }

    override fun onZoomAuthIdentityExpired() {
        // Logs out only when a Zoom session is active; otherwise nothing happens.
        if (mZoomSDK.isLoggedIn) {
            mZoomSDK.logoutZoom()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The service is read with ?., so a null meeting service skips the removal; the shared
        // helper is reset either way.
        ZoomSDK.getInstance().meetingService?.removeListener(this)
        InitZoomSDKHelper.getInstance().reset()
    }
}
