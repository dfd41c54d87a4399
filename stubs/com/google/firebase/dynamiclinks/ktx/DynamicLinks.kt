// Stand-in for Firebase Dynamic Links' Kotlin extensions (com.google.firebase.dynamiclinks.ktx):
// the instance of FirebaseDynamicLinks, on the served Firebase object.
package com.google.firebase.dynamiclinks.ktx

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()
