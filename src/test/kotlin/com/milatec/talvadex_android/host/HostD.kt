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

/**
 * Depth-first, each fragment before its children, so fragment() returns the first match in manager
 * order, outer fragments before nested ones.
 */
fun allFragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }

/** What a finished activity hands back to the one that started it for a result (the activity manager's part). */
fun AppHost.deliverResult(child: Activity) {
    // The caller is the activity reached just before the child. The child must be in reached and
    // not its first entry, or the index is negative and the lookup fails.
    returnResult(child, reached[reached.indexOf(child) - 1])
    // Removed only after the lookup, because removing first would shift the indices it relies on.
    reached.remove(child)
}

/** Lays the list out as a screen would, so its rows are bound. */
fun RecyclerView.layOut(): RecyclerView {
    // Width exactly 1080 px, height up to 6000 px. Rows that would fall past that height are not
    // laid out, so rowWith cannot find them.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, measuredHeight)
    return this
}

/** The row of the list that shows this text. */
fun RecyclerView.rowWith(text: String): View? {
    layOut()
    // A substring match over the laid-out children only; the first row whose texts contain the
    // text wins.
    return (0 until childCount).map { getChildAt(it) }.firstOrNull { texts(it).any { t -> t.contains(text) } }
}

/** Like [AppHost.waitUntil], with the main looper's clock running meanwhile (for delayed posts). */
fun AppHost.waitWithClock(seconds: Int = 20, done: () -> Boolean) {
    // The deadline is on the real clock, but each round moves the looper's clock 100 ms while
    // sleeping only 20 ms, so delayed posts come due faster than real time.
    val end = System.currentTimeMillis() + seconds * 1000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        Thread.sleep(20)
    }
}

/** A call to the server stand-in as another device would make it (a doctor's app, or the user's own on the web). */
fun AppHost.serverCall(method: String, path: String, token: String?, body: org.json.JSONObject? = null): org.json.JSONObject {
    val connection = java.net.URL(server.hostUrl2() + path).openConnection() as java.net.HttpURLConnection
    connection.requestMethod = method
    connection.setRequestProperty("Content-Type", "application/json")
    if (token != null) connection.setRequestProperty("SessionToken", token)
    if (body != null) {
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
    }
    // From 400 up, HttpURLConnection's inputStream throws, and the body is on errorStream. Either
    // body must be JSON, or the JSONObject constructor throws.
    val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
    return org.json.JSONObject(stream.bufferedReader().readText())
}

/** The session of [email] (password [password]) on another device. */
fun AppHost.sessionOf(email: String, password: String = "Spring2024"): String =
    serverCall("POST", "/Account/Login", null, org.json.JSONObject().put("UserName", email).put("Password", password))
        .getJSONObject("Data").getString("SessionToken")

/** Taps the control that shows [word] (the text or its container, whichever takes the tap). */
fun tapWord(root: View, word: String) {
    var view: View = root.withText(word) ?: error("Nothing shows \"$word\"")
    // Climbs to the nearest view with a click listener. If none has one, the topmost view gets the
    // click and nothing happens.
    while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
    view.performClick()
}
