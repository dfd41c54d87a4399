package com.milatec.talvadex_android.core

import android.widget.EditText

/**
 * A field that is not editable keeps showing its text but takes no focus, cursor or typing.
 */
fun EditText.turnEditable(editable: Boolean) {
    isFocusable = editable
    isFocusableInTouchMode = editable
    isCursorVisible = editable
    isLongClickable = editable
    if (!editable) clearFocus()
}

/**
 * The extension also compiles to turnEditable(EditText, boolean); the JvmName avoids that clash
 * for Java callers.
 */
@JvmName("turnEditableOf")
fun turnEditable(view: EditText, editable: Boolean) = view.turnEditable(editable)
