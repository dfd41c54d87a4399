/*
 * Walks through WelcomeActivity's first-run flow: the four-page carousel, the patient and provider
 * pages, the plan choice and the doctor search before sign-up. Each press is followed by settle(),
 * which runs the main looper's queue, so fragment changes and bindings land before views are read.
 * The companion helpers gather views from the decor view with a recursive walk. They filter to
 * views that are shown or to TextViews, and most of the text checks are made on those lists. A
 * screen change is read from host.follow().last(), the newest activity.
 */
package com.milatec.talvadex_android.host

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.milatec.talvadex_android.ui.activities.SimpleActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import android.view.ViewGroup
import android.widget.TextView
import com.fasterxml.jackson.databind.ObjectMapper
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.helpers.PrefUtils
import com.milatec.talvadex_android.ui.activities.LoginActivity
import com.milatec.talvadex_android.ui.activities.SignupActivity
import com.milatec.talvadex_android.ui.activities.WelcomeActivity
import com.milatec.talvadex_android.views.CustomViewPager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.MedServer

/** The first run's welcome pages: the carousel, the patient and provider pages, the plans. */
@RunWith(RobolectricTestRunner::class)
class WelcomeTest {

    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /**
     * The cast fails at once if the launched screen is not the welcome activity.
     */
    private fun welcome(): WelcomeActivity {
        host.launch()
        return host.current as WelcomeActivity
    }

    @Test
    fun theCarouselShowsItsPagesInTurnThenGoesToSignIn() {
        val welcome = welcome()
        val pager = welcome.findViewById<CustomViewPager>(R.id.pager)
        // The list index equals the pager's currentItem, because each forward press moves exactly
        // one page.
        val words = listOf("Welcome", "Keep all your health records in one place",
            "Share your records securely with your providers", "Talk to your care team from anywhere")
        // Four presses in all: the first three move through the pages, and the last one leaves the
        // welcome flow.
        words.forEachIndexed { page, text ->
            assertEquals(page, pager.currentItem)
            assertTrue(text, texts(pager).contains(text))
            assertFalse(welcome.isFinishing)
            welcome.findViewById<View>(R.id.forward).performClick()
            settle()
        }
        // The press on the last page (where forward has turned into the check) left the welcome pages.
        assertTrue(welcome.isFinishing)
        assertEquals(LoginActivity::class.java, host.follow().last().javaClass)
        // The default passed is true, so a missing key would also fail this check.
        assertFalse(PrefUtils.getBoolean("KEY_FIRST_TIME_LOGIN", true))
    }

    @Test
    fun aPatientReadsTheSystemsCountAndChoosesThePlanToSignUpWith() {
        val welcome = welcome()
        // SplashScreenActivity asked the server how many health systems there are.
        val seeded = ObjectMapper().readTree(MedServer::class.java.getResourceAsStream("seed.json")).path("healthSystems").size()
        // The count is rounded to the nearest ten, half up: 23 gives 2.3, which becomes 20, and 25
        // gives 2.5, which becomes 30.
        val rounded = Math.round(seeded / 10.0f) * 10
        // The default of -1 never equals a rounded count, so an unset key keeps the wait going.
        host.waitUntil { PrefUtils.getInt("KEY_HEALTH_SYSTEMS_NUMBER", -1) == rounded }

        welcome.findViewById<View>(R.id.patient).performClick()
        host.waitUntil(2) { visibleTexts(welcome).any { it.contains("health systems") } }
        // The visible texts are the failure message. endsWith lets the sentence follow other words
        // in the same TextView.
        assertTrue(visibleTexts(welcome).toString(), visibleTexts(welcome).any { it.endsWith("Import your records from over $rounded health systems.") })
        pressNext(welcome)
        assertTrue(visibleTexts(welcome).contains("Find your doctors"))
        pressNext(welcome)
        assertTrue(visibleTexts(welcome).contains("Your records, with you everywhere"))
        pressNext(welcome)
        assertTrue(visibleTexts(welcome).containsAll(listOf("Basic", "Plus")))

        welcome.findViewById<View>(R.id.sign_up_basic).performClick()
        val signup = host.follow().last()
        assertEquals(SignupActivity::class.java, signup.javaClass)
        // The default passed is true, so an absent extra fails in the same way as choosing Plus.
        assertEquals(false, signup.intent.getBooleanExtra("plusAccount", true))
    }

    @Test
    fun aProviderGetsTheProviderPagesAndSkipGoesToSignIn() {
        val welcome = welcome()
        welcome.findViewById<View>(R.id.doctor).performClick()
        settle()
        pressNext(welcome)
        assertTrue(visibleTexts(welcome).contains("Connect with your patients"))
        // Only views that are shown are searched, so a same-id view from a replaced page is not
        // clicked. first throws if none is shown.
        visible(welcome).first { it.id == R.id.skip_text_view }.performClick()
        assertEquals(LoginActivity::class.java, host.follow().last().javaClass)
    }

    @Test
    fun anyoneCanSearchTheDoctorsBeforeSigningUp() {
        val welcome = welcome()
        welcome.findViewById<View>(R.id.patient).performClick()
        settle()
        pressNext(welcome)
        visible(welcome).first { it.id == R.id.find_doctor }.performClick()
        val search = host.follow().last() as SimpleActivity
        // The default of 0 differs from the expected 13, so an absent extra fails.
        assertEquals(13, search.intent.getIntExtra("ARG_FIRST_FRAGMENT", 0))
        settle()
        search.findViewById<EditText>(R.id.search).setText("Cardiology")
        search.findViewById<View>(R.id.search_button).performClick()
        val list = search.findViewById<RecyclerView>(R.id.list)
        // Each row asks for the doctor's Direct address; its mark shows once the answer is in.
        host.waitUntil { frames(); list.childCount == 3 && (0 until 3).all { list.getChildAt(it).findViewById<ImageView>(R.id.has_direct_address).drawable != null } }
        // Rows are keyed by title. Two rows with the same title would collapse into one key.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.associateBy { it.findViewById<TextView>(R.id.title).text.toString() }
        assertEquals(setOf("Maria Gonzalez", "Robert Hayes", "Carlos Mendez"), rows.keys)
        assertEquals("[TX] Cardiology", rows.getValue("Robert Hayes").findViewById<TextView>(R.id.description).text.toString())

        rows.getValue("Carlos Mendez").performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog's text must be the formatted doctor_item_clicked2 string with the clicked
        // name filled in.
        assertTrue(all(dialog.window!!.decorView).filterIsInstance<TextView>().any { it.text.toString() == search.getString(R.string.doctor_item_clicked2, "Carlos Mendez") })
        dialog.dismiss()
        val signUp = search.findViewById<TextView>(R.id.sign_up)
        assertEquals(search.getString(R.string.sign_up), signUp.text.toString())
        signUp.performClick()
        val signup = host.follow().last()
        assertEquals(SignupActivity::class.java, signup.javaClass)
        // The default passed is true, so only an explicit false passes: the sign-up is started as
        // a non-provider.
        assertFalse(signup.intent.getBooleanExtra(SignupActivity.ARG_IS_PROVIDER, true))
    }

    @Test
    fun backFromThePatientPagesShowsTheCarouselAgain() {
        // One forward press puts the carousel on item 1 before the patient pages open. Back must
        // return to that same item, not to item 0.
        val welcome = welcome()
        welcome.findViewById<View>(R.id.forward).performClick()
        settle()
        welcome.findViewById<View>(R.id.patient).performClick()
        settle()
        welcome.findViewById<View>(R.id.back).performClick()
        settle()
        val pager = welcome.findViewById<CustomViewPager>(R.id.pager)
        assertEquals(1, pager.currentItem)
        assertTrue(texts(pager).contains("Keep all your health records in one place"))
    }

    /** Runs what the main thread has queued (fragment changes, bindings). */
    private fun settle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Unlike settle(), this also advances the looper clock, so tasks posted with a delay of up to
     * 20 ms run.
     */
    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    private fun pressNext(welcome: WelcomeActivity) {
        // next is looked up among the shown views, because the pages come and go as fragments.
        visible(welcome).first { it.id == R.id.next }.performClick()
        settle()
    }

    companion object {
        /** Every view shown on screen (the views of fragments replaced on the back stack are gone). */
        fun visible(activity: android.app.Activity): List<View> = all(activity.window.decorView).filter { it.isShown }

        /**
         * Non-text views are dropped. A TextView's subclasses, such as buttons, are kept.
         */
        fun visibleTexts(activity: android.app.Activity): List<String> =
            visible(activity).filterIsInstance<TextView>().map { it.text.toString() }

        fun texts(root: View): List<String> = all(root).filterIsInstance<TextView>().map { it.text.toString() }

        /**
         * Depth-first, with each parent before its children: a layout holding two TextViews gives
         * [layout, first, second].
         */
        fun all(root: View): List<View> =
            if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { all(root.getChildAt(it)) } else listOf(root)
    }
}
