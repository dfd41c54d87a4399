package com.milatec.talvadex_android.host

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.milatec.talvadex_android.R

/**
 * The main screen's drawer entry whose layout tag is binding_[n] (activity_patient_main.xml):
 * 10 MedyPass, 12 My profile, 14 My subscription, 15 General settings, 17 Topics,
 * 20 Privacy policy, 21 Contact support. The entries follow the drawer's header in that order.
 */
fun drawerEntry(main: Activity, n: Int): View {
    val header = main.findViewById<View>(R.id.header)
    val list = header.parent as ViewGroup
    return list.getChildAt(list.indexOfChild(header) + n - 8)
}

/** The last fragment of this type the activity shows (dialogs included). */
inline fun <reified T : Fragment> FragmentActivity.shown(): T? =
    supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()
