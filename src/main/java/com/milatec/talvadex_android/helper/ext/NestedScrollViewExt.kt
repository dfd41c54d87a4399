/*
 * Scrolls so that a given child view becomes visible; a null view is ignored.
 */
package com.milatec.talvadex_android.helper.ext

import android.graphics.Rect
import android.view.View
import androidx.core.widget.NestedScrollView

fun NestedScrollView.smoothScrollTo(v: View?) {
    if (v != null) {
        val rect = Rect()
        rect.top = 0
        rect.left = 0
        rect.right = v.width
        rect.bottom = v.height
        // The rect spans v in its own coordinates; false asks for an animated scroll.
        requestChildRectangleOnScreen(v, rect, false)
    }
}
