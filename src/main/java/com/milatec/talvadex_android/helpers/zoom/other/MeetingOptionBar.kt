/*
 * Lays out one button in code; a tap forwards to the callback the owning screen assigns, if any.
 */
package com.milatec.talvadex_android.helpers.zoom.other

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import com.milatec.talvadex_android.R

/**
 * Bottom bar of the custom meeting screen: leaves the meeting through [onLeaveClicked].
 */
class MeetingOptionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var onLeaveClicked: (() -> Unit)? = null

    init {
        orientation = HORIZONTAL
        val leaveButton = Button(context)
        leaveButton.setText(R.string.leave)
        // Zero width with weight 1 lets the single button fill the bar.
        addView(leaveButton, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        // The callback is read on each tap, so it can be set after the bar is built.
        leaveButton.setOnClickListener { onLeaveClicked?.invoke() }
    }
}
