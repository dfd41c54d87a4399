package com.milatec.talvadex_android.ui.activities

import android.content.Intent

import com.github.orangegangsters.lollipin.lib.managers.LockManager

/**
 * Each lifecycle point below stamps the lock manager's active time, so the PIN timeout counts from
 * the last foreground activity.
 */
abstract class BaseAppCompatActivity : BaseFirebaseAppCompatActivity() {
    override fun onResume() {
        super.onResume()
        // Refresh the active time
        LockManager.getInstance()?.appLock?.setLastActiveMillis()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Refresh the active time when coming back to the activity
        LockManager.getInstance()?.appLock?.setLastActiveMillis()
    }

    override fun onPause() {
        super.onPause()
        // Refresh the active time
        LockManager.getInstance()?.appLock?.setLastActiveMillis()
    }
}
