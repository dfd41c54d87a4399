package com.milatec.talvadex_android.host

import com.milatec.talvadex_android.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): runs the app from its launcher, prints each activity it reaches and
 * saves a screenshot of each under target/screens/. Not part of the test suite (no *Test name).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun run() {
        val host = AppHost()
        // The host is stopped in finally, so it stops even when launch or a step throws.
        try {
            host.launch()
            // What a person does on the first run's welcome page: "Skip", which goes on to sign-in.
            host.current.findViewById<android.view.View>(R.id.skipBtn)?.performClick()
            // Screenshots are numbered from 1, in the order follow() returns the activities.
            host.follow().forEachIndexed { i, activity ->
                println("reached: ${activity.javaClass.name} -> ${AppHost.screenshot(activity, i + 1)}")
            }
        } finally {
            host.stop()
        }
    }
}
