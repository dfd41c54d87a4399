/*
 * Works like the Firebase base activity but is built on PinCompatActivity: it gets a
 * FirebaseAnalytics instance in onCreate and keeps it in a private field.
 */
package com.milatec.talvadex_android.ui.activities

import android.os.Bundle

import com.github.orangegangsters.lollipin.lib.PinCompatActivity
import com.google.firebase.analytics.FirebaseAnalytics

abstract class BasePinCompatActivity : PinCompatActivity() {

    private lateinit var mFirebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    }

}
