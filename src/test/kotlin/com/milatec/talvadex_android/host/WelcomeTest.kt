package com.milatec.talvadex_android.host

import android.view.View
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
import org.robolectric.annotation.GraphicsMode
import server.MedServer

/** The first run's welcome pages (A01): the carousel, the patient and provider pages, the plans. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WelcomeTest {

    private val host = AppHost()

    @After
    fun stop() = host.stop()

    private fun welcome(): WelcomeActivity {
        host.launch()
        return host.current as WelcomeActivity
    }

    @Test
    fun theCarouselShowsItsPagesInTurnThenGoesToSignIn() {
        val welcome = welcome()
        val pager = welcome.findViewById<CustomViewPager>(R.id.pager)
        val words = listOf("Welcome", "Keep all your health records in one place",
            "Share your records securely with your providers", "Talk to your care team from anywhere")
        words.forEachIndexed { page, text ->
            assertEquals(page, pager.currentItem)
            assertTrue(text, texts(pager).contains(text))
            assertFalse(welcome.isFinishing)
            welcome.findViewById<View>(R.id.forward).performClick()
            host.waitUntil(1) { false }
        }
        // The press on the last page (where forward has turned into the check) left the welcome pages.
        assertTrue(welcome.isFinishing)
        assertEquals(LoginActivity::class.java, host.follow().last().javaClass)
        assertFalse(PrefUtils.getBoolean("KEY_FIRST_TIME_LOGIN", true))
    }

    @Test
    fun aPatientReadsTheSystemsCountAndChoosesThePlanToSignUpWith() {
        val welcome = welcome()
        // SplashScreenActivity asked the server how many health systems there are.
        val seeded = ObjectMapper().readTree(MedServer::class.java.getResourceAsStream("seed.json")).path("healthSystems").size()
        val rounded = Math.round(seeded / 10.0f) * 10
        host.waitUntil { PrefUtils.getInt("KEY_HEALTH_SYSTEMS_NUMBER", -1) == rounded }

        welcome.findViewById<View>(R.id.patient).performClick()
        host.waitUntil(2) { visibleTexts(welcome).any { it.contains("health systems") } }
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
        assertEquals(false, signup.intent.getBooleanExtra("plusAccount", true))
    }

    @Test
    fun aProviderGetsTheProviderPagesAndSkipGoesToSignIn() {
        val welcome = welcome()
        welcome.findViewById<View>(R.id.doctor).performClick()
        host.waitUntil(1) { false }
        pressNext(welcome)
        assertTrue(visibleTexts(welcome).contains("Connect with your patients"))
        visible(welcome).first { it.id == R.id.skip_text_view }.performClick()
        assertEquals(LoginActivity::class.java, host.follow().last().javaClass)
    }

    private fun pressNext(welcome: WelcomeActivity) {
        visible(welcome).first { it.id == R.id.next }.performClick()
        host.waitUntil(1) { false }
    }

    companion object {
        /** Every view shown on screen (the views of fragments replaced on the back stack are gone). */
        fun visible(activity: android.app.Activity): List<View> = all(activity.window.decorView).filter { it.isShown }

        fun visibleTexts(activity: android.app.Activity): List<String> =
            visible(activity).filterIsInstance<TextView>().map { it.text.toString() }

        fun texts(root: View): List<String> = all(root).filterIsInstance<TextView>().map { it.text.toString() }

        fun all(root: View): List<View> =
            if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { all(root.getChildAt(it)) } else listOf(root)
    }
}
