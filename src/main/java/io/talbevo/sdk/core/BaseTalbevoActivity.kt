/*
 * Base activity that reacts to network results and reads its launch Intent. On a failed call it
 * returns RESULT_CANCELED with the ErrorStatus under KEY_ERROR. Its Intent extras decide whether
 * the window is secured and which token is used.
 */
package io.talbevo.sdk.core

import android.app.Activity
import android.content.Intent
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import io.talbevo.sdk.core.network.ErrorStatus
import io.talbevo.sdk.core.network.NetworkCallback

open class BaseTalbevoActivity : AppCompatActivity(), NetworkCallback {

    /**
     * On a failed call, finish with the error code as result
     */
    override fun onResult(success: Boolean, errorStatus: ErrorStatus?) {
        if (!success) {
            val intent = Intent().apply {
                putExtra(KEY_ERROR, errorStatus)
            }
            setResult(Activity.RESULT_CANCELED, intent)
            finish()
        }
    }

    override fun setContentView(layoutResID: Int) {
        // The flag is set after the layout, on each call. A missing extra counts as true, so only
        // an explicit false leaves capture allowed.
        super.setContentView(layoutResID)
        //Setting a flag to secure screen video recording and screen capture
        if (intent?.getBooleanExtra(KEY_SECURE_WINDOW_ENABLED, true) == true)
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
            )
    }

    fun getToken(): String {
        // Returns an empty string when the intent, its extras or the key is absent.
        return intent?.extras?.getString(KEY_TOKEN) ?: ""
    }
}
