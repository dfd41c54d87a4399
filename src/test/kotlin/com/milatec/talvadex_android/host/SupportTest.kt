/*
 * Robolectric tests, run against the host's server, for sending a message to support, the privacy
 * policy and the support phone and website links, and deactivating the account with an emailed
 * code. Each test signs in through AppHost and picks drawer rows by label with drawerRow. It then
 * checks what the app shows (toasts, started intents) and what the server recorded (support
 * messages, sent mail). Each test has its own host, stopped afterwards.
 */
package com.milatec.talvadex_android.host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.ui.activities.LoginActivity
import com.milatec.talvadex_android.ui.activities.SettingsActivity
import com.milatec.talvadex_android.ui.activities.SimpleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Contact support, the privacy policy and deactivating the account. */
@RunWith(RobolectricTestRunner::class)
class SupportTest {

    private val host = AppHost()

    @After
    fun stop() = host.stop()

    @Test
    fun aMessageWithAnImageReachesSupportAndAnEmptyOneIsNotSent() {
        val main = host.signIn()
        drawerRow(main, R.string.contact_support).performClick()
        val support = host.follow().last() as SimpleActivity

        // Sending with no text first shows the empty-message toast and reaches nothing at the
        // server.
        support.findViewById<View>(R.id.send).performClick()
        assertEquals(support.getString(R.string.message_is_empty), ShadowToast.getTextOfLatestToast())
        assertTrue(host.server.supportMessages().isEmpty())

        support.findViewById<EditText>(R.id.message).setText("My lab results page stays blank.")
        // The attach button starts an activity for a result. Its answer, given below, is the file
        // written next.
        support.findViewById<View>(R.id.attach_button).performClick()
        val picked = File(support.cacheDir, "screen.png")
        // A 20 × 20 blank PNG in the cache directory serves as the picked image.
        picked.outputStream().use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val chooser = shadowOf(support).nextStartedActivityForResult
        // Answers the chooser with RESULT_OK and the file's URI, as a picker would.
        shadowOf(support).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        support.findViewById<View>(R.id.send).performClick()
        // Waits for both the message at the server and the support screen closing.
        host.waitUntil { host.server.supportMessages().isNotEmpty() && support.isFinishing }

        // single() also shows that the earlier empty attempt sent nothing.
        val sent = host.server.supportMessages().single()
        assertEquals("My lab results page stays blank.", sent.path("Body").asText())
        assertEquals("ann.lee@example.com", sent.path("ContactEmail").asText())
        // The attachment carries the picked file's name.
        assertEquals("screen.png", sent.path("Attachments").path(0).path("Name").asText())
        assertEquals(support.getString(R.string.message_to_support_sent), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theSupportPhoneDialsAndThePrivacyPolicyOpensInTheBrowser() {
        val main = host.signIn()
        drawerRow(main, R.string.drawer_privacy_policy).performClick()
        val policy = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, policy.action)
        assertEquals("https://health-records.example/privacy-policy", policy.dataString)
        // The browser opens it, not the app, which takes only its own links.
        val app = { link: Intent -> main.packageManager.queryIntentActivities(link, 0).any { it.activityInfo.packageName == main.packageName } }
        // The policy link must not open in the app, while a reset link on the same host must. This
        // shows the app takes only some paths on that host.
        assertTrue(!app(policy) && app(Intent(Intent.ACTION_VIEW, Uri.parse("https://health-records.example/reset?code=C0DE"))))

        drawerRow(main, R.string.contact_support).performClick()
        val support = host.follow().last() as SimpleActivity
        support.findViewById<View>(R.id.phone).performClick()
        val dial = shadowOf(support).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial intent uses the phone string from the app's resources.
        assertEquals("tel:" + support.getString(R.string.talvadex_phone), dial.dataString)
        support.findViewById<View>(R.id.website).performClick()
        // The website button starts a chooser; the intent it wraps in EXTRA_INTENT carries the
        // site's address.
        val site = shadowOf(support).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://" + support.getString(R.string.talvadex_website), site.dataString)
    }

    @Test
    fun theEmailedCodeDeactivatesTheAccountWhichThenCannotSignIn() {
        val main = host.signIn()
        drawerRow(main, R.string.drawer_general_settings).performClick()
        val settings = host.follow().last() as SettingsActivity
        settings.findViewById<View>(R.id.deactivate_account).performClick()
        val steps = host.follow().last() as SimpleActivity

        // The first press asks the server to mail a code; the code field appears afterwards.
        steps.findViewById<View>(R.id.deactivate_account).performClick()
        host.waitUntil { steps.findViewById<View>(R.id.confirmation_code) != null }
        // The latest mail the server sent is the one with the code, addressed to the signed-in
        // user.
        val mail = host.server.sent().last()
        assertEquals("ann.lee@example.com", mail.to())

        // A code sure to differ from the mailed one: 111111 when the mailed code is 000000,
        // otherwise 000000.
        steps.findViewById<EditText>(R.id.confirmation_code).setText(if (mail.code() == "000000") "111111" else "000000")
        steps.findViewById<View>(R.id.deactivate_account).performClick()
        // A wrong code brings the server's refusal as a toast and the account stays active.
        host.waitUntil { ShadowToast.getTextOfLatestToast() == "The code is not valid" }
        assertEquals("The code is not valid", ShadowToast.getTextOfLatestToast())

        steps.findViewById<EditText>(R.id.confirmation_code).setText(mail.code())
        steps.findViewById<View>(R.id.deactivate_account).performClick()
        // The right code completes deactivation, and the screen then offers a sign-out button.
        host.waitUntil { steps.findViewById<View>(R.id.sign_out) != null }
        steps.findViewById<View>(R.id.sign_out).performClick()
        host.waitUntil { host.follow().last() is LoginActivity }
        val login = host.current as LoginActivity

        // Signing in again to the deactivated account is refused with the invalid-credentials
        // toast.
        login.findViewById<EditText>(R.id.email).setText("ann.lee@example.com")
        login.findViewById<EditText>(R.id.password).setText("Spring2024")
        login.findViewById<View>(R.id.signIn).performClick()
        host.waitUntil { ShadowToast.getTextOfLatestToast() == login.getString(R.string.invalid_credentials) }
        assertEquals(login.getString(R.string.invalid_credentials), ShadowToast.getTextOfLatestToast())
    }
}
