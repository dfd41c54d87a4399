package com.milatec.talvadex_android.host

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf

// Host abilities for area D's tests (hospitals, care team, access settings).

/** The first fragment of this type anywhere in the activity's fragment tree. */
inline fun <reified T : Fragment> FragmentActivity.fragment(): T? = allFragments(supportFragmentManager.fragments).filterIsInstance<T>().firstOrNull()

fun allFragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }

/** What a finished activity hands back to the one that started it for a result (the activity manager's part). */
fun AppHost.deliverResult(child: Activity) {
    val parent = reached[reached.indexOf(child) - 1]
    val shadow = shadowOf(child)
    shadowOf(parent).receiveResult(child.intent, shadow.resultCode, shadow.resultIntent)
    reached.remove(child)
}

/** Lays the list out as a screen would, so its rows are bound. */
fun RecyclerView.layOut(): RecyclerView {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, measuredHeight)
    return this
}

/** The row of the list that shows this text. */
fun RecyclerView.rowWith(text: String): View? {
    layOut()
    return (0 until childCount).map { getChildAt(it) }.firstOrNull { texts(it).any { t -> t.contains(text) } }
}

/** Every text the view and its children show. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Like [AppHost.waitUntil], with the main looper's clock running meanwhile (for delayed posts). */
fun AppHost.waitWithClock(seconds: Int = 20, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        Thread.sleep(20)
    }
}
