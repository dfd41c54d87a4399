/*
 * Shows a string-resource toast centred horizontally, long by default, and returns the shown Toast
 * to the caller.
 */
package io.talbevo.sdk.core.utils

import android.content.Context
import android.view.Gravity
import android.widget.Toast

object ToastUtils {

    fun showToast(context: Context, messageResId: Int, duration: Int = Toast.LENGTH_LONG): Toast {
        val toast: Toast = Toast.makeText(context, messageResId, duration)
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0 ,0)
        toast.show()

        return toast
    }
}
