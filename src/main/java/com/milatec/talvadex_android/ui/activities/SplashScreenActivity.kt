package com.milatec.talvadex_android.ui.activities

import android.content.Intent
import android.os.Bundle
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.helpers.PrefUtils
import com.milatec.talvadex_android.service.MedService
import com.milatec.talvadex_android.service.request.SystemTotalRequest

/**
 * Where every start lands (LinkEntryPointActivity retargets its intent here): picks the first
 * screen from the first-run flag, the stored dynamic link and the saved user, then closes.
 */
class SplashScreenActivity : BaseAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The hidden server switch stores its choice under KEY_IS_PRODUCTION; the active host is
        // turned back to it when the two differ.
        if (PrefUtils.getBoolean("KEY_IS_PRODUCTION", MedService.isProduction()) != MedService.isProduction()) {
            MedService.changeServer()
        }

        val dynamicData = Application.getInstance().dynamicData
        val target = when {
            // This defaults to true, so a first launch goes to the welcome pages even when a link
            // is waiting.
            PrefUtils.getBoolean("KEY_FIRST_TIME_LOGIN", true) -> {
                // The welcome pages show the number of health systems, cached by this request.
                SystemTotalRequest().execute()
                WelcomeActivity::class.java
            }
            // A code in the link sets or resets the password of the e-mail or phone it names.
            dynamicData != null && dynamicData.code.isNotEmpty() -> DeepPasswordConfirmActivity::class.java
            // Without a code the login form is filled from the link and locked.
            dynamicData != null && (dynamicData.email.isNotEmpty() || dynamicData.phone.isNotEmpty()) -> LoginActivity::class.java
            // This is checked after the link cases, so a link wins over the saved user.
            Application.getInstance().authenticatedUser != null -> PreMembershipActivity::class.java
            else -> LoginActivity::class.java
        }

        startActivity(Intent(this, target))
        // Finishing keeps Back in the target from returning here.
        finish()
    }
}
