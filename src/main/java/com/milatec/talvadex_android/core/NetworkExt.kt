package com.milatec.talvadex_android.core

import android.content.Context
import androidx.fragment.app.Fragment
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.helper.ext.makeToast
import com.milatec.talvadex_android.model.SimpleResponseModel
import org.springframework.http.HttpStatus

/**
 * True for a successful response. Otherwise the user is told why (the server's error text, else
 * a general message) and false is returned; a rejected session (401 or 403) logs the user out
 * instead.
 */
fun Context.checkNetData(data: SimpleResponseModel?): Boolean {
    // No response at all gets the general message.
    if (data == null) {
        makeToast(R.string.something_is_wrong)
        return false
    }
    // Checked before success, so a 401 or 403 always logs out, even with success set.
    if (data.httpStatus == HttpStatus.UNAUTHORIZED || data.httpStatus == HttpStatus.FORBIDDEN) {
        Application.getInstance().logout()
        return false
    }
    if (data.success) {
        return true
    }
    val error = data.error
    makeToast(if (error.isNullOrEmpty()) getString(R.string.something_is_wrong) else error)
    return false
}

/**
 * As Context.checkNetData; a fragment no longer attached only gets false.
 */
fun Fragment.checkNetData(data: SimpleResponseModel?): Boolean =
    context?.checkNetData(data) ?: false

/**
 * Both overloads share one JVM name and differ only by parameter type, so Java calls either as
 * checkNetDataFor.
 */
@JvmName("checkNetDataFor")
fun checkNetData(context: Context, data: SimpleResponseModel?): Boolean = context.checkNetData(data)

@JvmName("checkNetDataFor")
fun checkNetData(fragment: Fragment, data: SimpleResponseModel?): Boolean = fragment.checkNetData(data)
