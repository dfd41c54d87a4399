package com.milatec.talvadex_android.core

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.databinding.BindingAdapter
import com.milatec.talvadex_android.helpers.UiUtils

/**
 * Layout attribute app:hideKeyboardOnTouch: a touch on the view closes the soft keyboard.
 */
@SuppressLint("ClickableViewAccessibility")
@BindingAdapter("hideKeyboardOnTouch")
fun hideKeyboardOnTouch(view: View, enabled: Boolean) {
    // Passing false removes the listener, so a recycled view does not keep it.
    view.setOnTouchListener(if (!enabled) null else View.OnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_DOWN) UiUtils.hideKeyboard(v)
        // Returning false leaves the touch unconsumed, so the view's own clicks and scrolling
        // still work.
        false
    })
}
