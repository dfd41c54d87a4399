/*
 * Resolves a Firebase Dynamic Link from the launching intent, stores its data on the Application
 * and hands the same intent to the splash screen in a new task. The lookup is asynchronous, so the
 * hand-off happens in the completion listener after the stored data has been set.
 */
package com.milatec.talvadex_android.ui.activities

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.milatec.talvadex_android.Application
import timber.log.Timber

class LinkEntryPointActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Firebase
            .dynamicLinks
            .getDynamicLink(intent)
            .addOnCompleteListener { task ->
                val link = if (task.isSuccessful) task.result?.link else null
                Timber.v("--> done.link: $link")
                // A null link clears the stored data. A failed lookup counts as no link, so the
                // jump to the splash screen happens either way.
                Application.getInstance().setDynamicData(link?.toDynamicData())

                _jumpToSplash()
            }
    }

    private fun _jumpToSplash() {
        // The copy keeps the original action, data and extras, and only its target component is
        // replaced.
        val clone = intent.clone() as Intent
        val componentName = clone.component
        if (componentName == null) {
            // Without an explicit component there is no package to target, so the whole task is
            // closed instead.
            ActivityCompat.finishAffinity(this)
            return
        }

        clone.component = ComponentName(
            componentName.packageName,
            SplashScreenActivity::class.java.name
        )
        // Together these flags start the splash screen as the root of a fresh task and clear any
        // activities already in it.
        clone.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP
                    or Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        startActivity(clone)
        finish()
    }
}
