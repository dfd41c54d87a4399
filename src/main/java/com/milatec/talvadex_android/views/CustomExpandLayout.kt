/*
 * A clickable row that toggles a section and keeps its state as the string tag "true" or "false".
 * With tag "false", a click rotates its third child to 90, hides the parent's second child, and
 * sets the tag to "true". The next click turns them back to 270, visible and "false".
 */
package com.milatec.talvadex_android.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * this customization allows specific widget params
 * - item must have tag "false" for correct work
 */
open class CustomExpandLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnClickListener {
            val expanded = !(it.tag as String).toBoolean()
            (it as ViewGroup).getChildAt(2).rotation = if (expanded) 90f else 270f
            (it.parent as ViewGroup).getChildAt(1).visibility = if (expanded) GONE else VISIBLE
            it.tag = expanded.toString()
        }
    }

    fun expandIdLayout() {
        // Clicks only when the tag is "true", that is, when the content is hidden, so it becomes
        // visible.
        val expanded = (tag as String).toBoolean()
        if (expanded) performClick()
    }

    fun collapseIdLayout() {
        // Clicks only when the tag is "false", that is, when the content is visible, so it becomes
        // hidden.
        val expanded = (tag as String).toBoolean()
        if (!expanded) performClick()
    }
}
