package com.milatec.talvadex_android.host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.helpers.PrefUtils
import com.milatec.talvadex_android.loaders.betterDoctors.LoginByEmailLoader
import com.milatec.talvadex_android.model.users.UserDetailModel
import com.milatec.talvadex_android.service.startServer
import com.milatec.talvadex_android.ui.activities.PatientMainActivity
import com.milatec.talvadex_android.ui.activities.SimpleActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.io.FileOutputStream

/**
 * The host's part of a run under Robolectric: it starts the server stand-in, points the app at it,
 * launches the manifest's launcher activity and then brings up each activity the app starts, the
 * way a device's activity manager would. The app itself decides where it goes.
 */
class AppHost {
    /**
     * Each AppHost, and so each test, gets its own server, stopped in stop().
     */
    val server = startServer()

    init {
        // Each test gets new app folders while the JVM lives on; a device's FileProvider never sees
        // its folders move, so the paths it cached for an earlier test are dropped.
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
            .apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }
    /**
     * Every activity brought up, in start order; current is the newest.
     */
    val reached = mutableListOf<Activity>()
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** Launches the launcher activity (or the given intent) and follows the app for up to [steps] screens. */
    fun launch(intent: Intent = launcherIntent(), steps: Int = 8): List<Activity> {
        start(intent)
        return follow(steps)
    }

    /** Brings up every activity the last one started, until none is started or [steps] run out. */
    fun follow(steps: Int = 8): List<Activity> {
        var left = steps
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idle()
            // Looks from the newest activity backwards. Robolectric's nextStartedActivity removes
            // the intent it returns, so each start is handled once.
            val next = reached.asReversed().firstNotNullOfOrNull { shadowOf(it).nextStartedActivity } ?: return reached
            // Intents for the system or other apps (permission prompts, the browser) leave the app.
            val component = next.component ?: next.resolveActivity(RuntimeEnvironment.getApplication().packageManager)
            // Skipping an intent that leaves the app does not use up a step, and that intent is
            // already consumed, so the loop moves on.
            if (component == null || component.packageName != RuntimeEnvironment.getApplication().packageName) continue
            start(next.setComponent(component))
            left--
        }
        return reached
    }

    val current: Activity get() = reached.last()

    /**
     * Signs the seeded user in as a saved session (as after an earlier login) and launches the app:
     * it goes through the membership gate to the main screen, which it returns.
     */
    fun signIn(email: String = "ann.lee@example.com", password: String = "Spring2024"): PatientMainActivity {
        PrefUtils.put("KEY_FIRST_TIME_LOGIN", false)
        val user = LoginByEmailLoader(Application.getInstance(), email, password).loadInBackground()
        Application.getInstance().setAuthenticatedUser(user as UserDetailModel, true)
        launch()
        // The launch can pass other screens first; the last main screen reached is returned.
        return reached.filterIsInstance<PatientMainActivity>().last()
    }

    /** Runs the main looper until [done] holds (background loaders deliver through it). */
    fun waitUntil(seconds: Int = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        // There is no failure on timeout; the wait just ends and the caller's next assertion
        // reports the problem. With the default 20 seconds the deadline is 20000 ms away.
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    fun stop() {
        // Activities are torn down newest first. runCatching keeps one that fails to tear down
        // from blocking the rest and the server stop.
        controllers.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        server.stop()
    }

    private fun start(intent: Intent) {
        // Intents passed here must carry an explicit component; follow() sets the resolved one
        // before calling this.
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers += controller
        reached += controller.get()
    }

    companion object {
        fun launcherIntent(): Intent {
            val context = RuntimeEnvironment.getApplication()
            return context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        }

        /** Draws the activity's window into target/screens/<n>-<name>.png. */
        fun screenshot(activity: Activity, index: Int): File {
            val view = activity.window.decorView
            // Bitmap.createBitmap rejects a zero width or height, which a window that has not been
            // laid out can have.
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File("target/screens/$index-${activity.javaClass.simpleName}.png")
            file.parentFile.mkdirs()
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return file
        }
    }

    /** What the activity manager does once [finished] has finished: its result goes back to [caller], which started it for a result. */
    fun returnResult(finished: Activity, caller: Activity) {
        val shadow = shadowOf(finished)
        // The finished activity's own intent is passed so the caller can match the result to its
        // request.
        shadowOf(caller).receiveResult(finished.intent, shadow.resultCode, shadow.resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The controller that runs [activity], to move it through its lifecycle as the device would (to the background and back). */
    fun controllerOf(activity: Activity): ActivityController<out Activity> = controllers.first { it.get() === activity }

    /**
     * In the records picker (SimpleActivity 8) that [asking] has just started: Labs, the seeded 5.6 % result, attached from
     * its details. Two pickers are SimpleActivity intents, which Robolectric's result lookup cannot tell apart, so the
     * result goes back to [asking] under the request code it started the records picker with.
     */
    fun attachLabRecord(asking: Activity) {
        waitUntil { follow().last() is SimpleActivity }
        val records = current as SimpleActivity
        assertEquals(8, records.intent.getIntExtra("ARG_FIRST_FRAGMENT", 0))
        waitUntil(5) { records.findViewById<View>(R.id.gridViewType) != null }
        // The grid may open in its other layout; a tap on gridViewType switches it so the labs
        // icon is present.
        if (records.findViewById<View>(R.id.labsIcon) == null) records.findViewById<View>(R.id.gridViewType).performClick()
        (records.findViewById<View>(R.id.labsIcon).parent as View).performClick()
        waitUntil { follow().last() !== records }
        val labs = current as SimpleActivity
        waitUntil { labs.window.decorView.withText("5.6 %") != null }
        var labRow = labs.window.decorView.withText("5.6 %")!!
        // Climbs from the value's text to the enclosing row, the only view that takes the tap.
        while (labRow.id != R.id.smContentView) labRow = labRow.parent as View
        labRow.performClick()
        waitUntil { labs.findViewById<View>(R.id.attach_to_chat)?.isShown == true }
        labs.findViewById<View>(R.id.attach_to_chat).performClick()
        waitUntil { labs.isFinishing }
        returnResult(labs, records)
        waitUntil { records.isFinishing }
        // Discards the queued for-result starts until the one with first fragment 8. If none is
        // left, the sequence ends and first throws.
        val recordRequest = generateSequence { shadowOf(asking).nextStartedActivityForResult }.first { it.intent.getIntExtra("ARG_FIRST_FRAGMENT", 0) == 8 }
        shadowOf(asking).callOnActivityResult(recordRequest.requestCode, shadowOf(records).resultCode, shadowOf(records).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        // Both pickers are finished; dropping them keeps current and follow() pointing at
        // [asking]'s screens.
        reached.removeAll(listOf(labs, records))
    }

    /** The Records tab of [main], then its category grid's category with the icon [icon]: the list screen that opens. */
    fun recordCategory(main: Activity, icon: Int): SimpleActivity {
        (main.findViewById<View>(R.id.all_records_icon).parent as View).performClick()
        // The Records tab builds its views after the tap, so the grid is only used once
        // doctorsView exists.
        waitUntil(5) { main.findViewById<View>(R.id.doctorsView) != null }
        main.findViewById<View>(R.id.gridViewType).performClick()
        (main.findViewById<View>(icon).parent as View).performClick()
        return follow().last() as SimpleActivity
    }
}
