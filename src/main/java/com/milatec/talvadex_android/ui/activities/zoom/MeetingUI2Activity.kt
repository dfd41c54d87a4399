package com.milatec.talvadex_android.ui.activities.zoom

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.ActivityMeetingUiBinding
import com.milatec.talvadex_android.ui.activities.BasePinCompatActivity
import com.milatec.talvadex_android.ui.activities.ZoomMeetingActivity
import us.zoom.sdk.MeetingServiceListener
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.ZoomSDK

/**
 * The customized meeting screen ZoomMeetingActivity hands over to once the meeting connects:
 * the state while joining, then the meeting view and the option bar once in the meeting. It
 * closes when the meeting ends or fails, or when the user leaves.
 */
class MeetingUI2Activity : BasePinCompatActivity(), MeetingServiceListener {

    private lateinit var binding: ActivityMeetingUiBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen stays on for as long as this activity lives.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_meeting_ui)
        binding.connectingTxt.text = getString(
            R.string.connecting_to,
            intent.getStringExtra(ZoomMeetingActivity.ARG_MEETING_TITLE) ?: ""
        )
        binding.meetingOptionBar.onLeaveClicked = { leaveMeeting() }

        val meetingService = ZoomSDK.getInstance().meetingService
        // Without the SDK or its service nothing can be shown, so the screen closes before adding
        // a listener.
        if (!ZoomSDK.getInstance().isInitialized || meetingService == null) {
            finish()
            return
        }
        meetingService.addListener(this)
        // The status is shown at once, since the listener reports only later changes.
        showMeetingStatus(meetingService.meetingStatus)
    }

    override fun onMeetingStatusChanged(meetingStatus: MeetingStatus?, errorCode: Int, internalErrorCode: Int) {
        showMeetingStatus(meetingStatus)
    }

    private fun showMeetingStatus(meetingStatus: MeetingStatus?) {
        when (meetingStatus) {
            // Idle means the meeting ended or never started. Either way the screen closes.
            MeetingStatus.MEETING_STATUS_IDLE,
            MeetingStatus.MEETING_STATUS_FAILED -> {
                finish()
                // return keeps the views from being touched after finish.
                return
            }
            else -> {}
        }
        val inMeeting = meetingStatus == MeetingStatus.MEETING_STATUS_INMEETING
        // Any other status hides all three views.
        binding.connectingTxt.visibility = if (meetingStatus == MeetingStatus.MEETING_STATUS_CONNECTING) View.VISIBLE else View.GONE
        binding.meetingVideoView.visibility = if (inMeeting) View.VISIBLE else View.GONE
        binding.meetingOptionBar.visibility = if (inMeeting) View.VISIBLE else View.GONE
    }

    private fun leaveMeeting() {
        // false leaves the meeting without ending it for the others.
        ZoomSDK.getInstance().inMeetingService?.leaveCurrentMeeting(false)
        finish()
    }

    /**
     * Back leaves the meeting: the screen cannot be left with the meeting still running.
     */
    override fun onBackPressed() {
        leaveMeeting()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the listener stops the service from calling a finished screen.
        ZoomSDK.getInstance().meetingService?.removeListener(this)
    }
}
