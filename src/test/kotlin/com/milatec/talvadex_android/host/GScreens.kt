package com.milatec.talvadex_android.host

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.milatec.talvadex_android.R

/** The main screen's drawer row that shows the word [word] (a string resource). */
fun drawerRow(main: Activity, word: Int): View {
    // Rows are the direct children of the header's parent. Only their direct TextView children are
    // compared, children that aren't ViewGroups are skipped, and the first match wins.
    val text = main.getString(word)
    val list = main.findViewById<View>(R.id.header).parent as ViewGroup
    for (i in 0 until list.childCount) {
        val row = list.getChildAt(i) as? ViewGroup ?: continue
        for (j in 0 until row.childCount) {
            if ((row.getChildAt(j) as? TextView)?.text?.toString() == text) return row
        }
    }
    // No match fails the test at once instead of returning null.
    error("No drawer row shows \"$text\"")
}

/** The last fragment of this type the activity shows (dialogs included). */
inline fun <reified T : Fragment> FragmentActivity.shown(): T? =
    supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()
