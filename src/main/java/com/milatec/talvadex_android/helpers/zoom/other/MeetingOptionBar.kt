package com.milatec.talvadex_android.helpers.zoom.other

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import com.milatec.talvadex_android.R
import us.zoom.sdk.ZoomSDK

/**
 * Bottom bar of the custom meeting screen: turns the own microphone and camera on and off, and
 * leaves the meeting through [onLeaveClicked].
 */
class MeetingOptionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var onLeaveClicked: (() -> Unit)? = null

    private val audioButton = Button(context)
    private val videoButton = Button(context)

    init {
        orientation = HORIZONTAL
        val leaveButton = Button(context)
        leaveButton.setText(R.string.leave)
        for (button in arrayOf(audioButton, videoButton, leaveButton)) {
            addView(button, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }

        audioButton.setOnClickListener {
            ZoomSDK.getInstance().inMeetingService?.inMeetingAudioController?.let {
                it.muteMyAudio(!it.isMyAudioMuted)
            }
            refresh()
        }
        videoButton.setOnClickListener {
            ZoomSDK.getInstance().inMeetingService?.inMeetingVideoController?.let {
                it.muteMyVideo(!it.isMyVideoMuted)
            }
            refresh()
        }
        leaveButton.setOnClickListener { onLeaveClicked?.invoke() }
        refresh()
    }

    /**
     * Labels each button with what a tap does now, from the state the SDK reports.
     */
    fun refresh() {
        val inMeetingService = ZoomSDK.getInstance().inMeetingService
        val audioMuted = inMeetingService?.inMeetingAudioController?.isMyAudioMuted ?: true
        val videoMuted = inMeetingService?.inMeetingVideoController?.isMyVideoMuted ?: true
        audioButton.setText(if (audioMuted) R.string.unmute else R.string.mute)
        videoButton.setText(if (videoMuted) R.string.start_video else R.string.stop_video)
    }
}
