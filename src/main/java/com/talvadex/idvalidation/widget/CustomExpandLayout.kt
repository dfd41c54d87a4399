package com.talvadex.idvalidation.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The header of one step of the ID validation screen, the app's expandable header: a click shows
 * or hides the step's content, the CustomExpandContentLayout beside it.
 */
class CustomExpandLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : com.milatec.talvadex_android.views.CustomExpandLayout(context, attributeSet, defStyleAttr, defStyleRes)
