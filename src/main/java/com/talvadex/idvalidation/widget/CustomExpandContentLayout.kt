package com.talvadex.idvalidation.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The content of one step of the ID validation screen, shown and hidden by the CustomExpandLayout
 * header before it.
 */
class CustomExpandContentLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes)
