/*
 * Gets a FirebaseAnalytics instance in onCreate, after the superclass setup. The field is private,
 * so subclasses cannot read it.
 */
package com.milatec.talvadex_android.ui.activities

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.google.firebase.analytics.FirebaseAnalytics

abstract class BaseFirebaseAppCompatActivity : AppCompatActivity() {

    private lateinit var mFirebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    }
}
