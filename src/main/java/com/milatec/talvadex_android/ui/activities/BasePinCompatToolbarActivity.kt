package com.milatec.talvadex_android.ui.activities

/**
 * A PIN-protected screen with its own toolbar as action bar, whose up arrow works as back.
 */
abstract class BasePinCompatToolbarActivity : BasePinCompatActivity() {

    override fun onSupportNavigateUp(): Boolean {
        // Returning true marks the up event handled, so the default up navigation does not run as
        // well.
        onBackPressed()
        return true
    }
}
