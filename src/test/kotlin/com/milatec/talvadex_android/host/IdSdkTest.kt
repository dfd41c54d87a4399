package com.milatec.talvadex_android.host

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.camera.core.ImageAnalysis
import io.talbevo.sdk.core.builder.FacialRecognitionConfigurationBuilder
import io.talbevo.sdk.face.bioid.FacialRecognitionActivity
import io.talbevo.sdk.face.bioid.ui.VerificationActivity
import org.junit.Assert.assertTrue
import java.time.Duration
import io.talbevo.sdk.R
import io.talbevo.sdk.background.check.BackgroundCheckActivity
import io.talbevo.sdk.core.AccountRecoveryActivity
import io.talbevo.sdk.core.SessionStatus
import io.talbevo.sdk.core.SessionStatusCode
import io.talbevo.sdk.core.TalbevoBuilder
import io.talbevo.sdk.core.builder.BackgroundCheckConfigurationBuilder
import io.talbevo.sdk.core.domain.model.BackgroundCheckType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.springframework.http.HttpEntity
import org.springframework.http.HttpHeaders
import org.springframework.http.MediaType
import org.springframework.util.LinkedMultiValueMap
import org.springframework.web.client.RestTemplate

/**
 * The ID SDK's background check and account recovery, started as a host app starts them (issue 20,
 * A13), against the server stand-in's SDK API.
 */
@RunWith(RobolectricTestRunner::class)
class IdSdkTest {

    private val host = AppHost()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = host.stop()

    /** What a host app does before it starts the SDK: takes an access token (client credentials). */
    private fun accessToken(): String {
        val form = LinkedMultiValueMap<String, String>().apply {
            add("grant_type", "client_credentials"); add("client_id", "app"); add("client_secret", "secret")
        }
        val headers = HttpHeaders().apply { contentType = MediaType.APPLICATION_FORM_URLENCODED }
        val reply = RestTemplate().postForObject(host.server.baseUrl() + "/api/oauth/token", HttpEntity(form, headers), Map::class.java)
        return reply!!["access_token"] as String
    }

    @Test
    fun theBackgroundCheckSendsTheMonitoringChoice() {
        val token = accessToken()
        val specification = BackgroundCheckConfigurationBuilder().disableConsent().enableMonitoring()
            .setBackgroundCheckType(BackgroundCheckType.RDC).build()
        val intent = Intent("${app.packageName}.io.talbevo.sdk.background.check")
            .putExtra("key_token", "Bearer $token").putExtra("key_background_check", specification)
        assertEquals(BackgroundCheckActivity::class.java.name, intent.resolveActivity(app.packageManager).className)

        val check = Robolectric.buildActivity(BackgroundCheckActivity::class.java, intent).setup().get()
        // With the consent given up front, one button goes on.
        assertEquals(View.GONE, check.findViewById<View>(R.id.secondButton).visibility)
        check.findViewById<View>(R.id.firstButton).performClick()

        // The main looper is left alone from here: it would show the SDK's progress dialog, whose
        // GIF android-gif-drawable decodes with native code that does not load here (README).
        val deadline = System.currentTimeMillis() + 10_000
        while (host.server.sdkBackgroundChecks().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(listOf("rdc monitoring=true session=null"), host.server.sdkBackgroundChecks())
    }

    @Test
    fun faceVerificationLooksForTheFaceAndSaysWhenItFindsNone() {
        val token = accessToken()
        val intent = Intent("${app.packageName}.io.talbevo.sdk.face").putExtra("key_token", "Bearer $token")
            .putExtra("key_facial_recognition", FacialRecognitionConfigurationBuilder().enrollFace().build())
        assertEquals(FacialRecognitionActivity::class.java.name, intent.resolveActivity(app.packageManager).className)
        val recognition = Robolectric.buildActivity(FacialRecognitionActivity::class.java, intent).setup().get()
        val started = shadowOf(recognition).nextStartedActivityForResult
        // As on a device, the screen's window is attached when it resumes, before anything it posts runs.
        val verification = Robolectric.buildActivity(VerificationActivity::class.java, started.intent)
            .create().start().postCreate(null).visible().resume().postResume().get()
        shadowOf(Looper.getMainLooper()).idle()
        verification.findViewById<View>(R.id.btnStart).performClick()
        val message = verification.findViewById<TextView>(R.id.unobtrusiveMessage)
        assertEquals(verification.getString(R.string.uq_face_facial_recognition_find_face), message.text.toString())

        // A face before the camera: OpenCV's face finder does not load here (README), so none is found in time.
        assertTrue(camera<ImageAnalysis>().deliver(Frame(face(Color.rgb(200, 160, 130)))))
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        assertEquals(View.VISIBLE, message.visibility)
        assertEquals(verification.getString(R.string.uq_face_facial_recognition_warning_face_detection), message.text.toString())
        assertEquals(View.VISIBLE, verification.findViewById<View>(R.id.btnStart).visibility)
    }

    @Test
    fun accountRecoveryStartsTheFaceCheckAndReportsItsEnd() {
        val token = accessToken()
        val intent = TalbevoBuilder.AccountRecovery().setToken(token).setEnrollmentIdentifier("ann-1")
            // The machine running the tests has an su binary, which RootBeer reports as rooted.
            .enableRootedDeviceUsage()
            .build(app)
        val recovery = Robolectric.buildActivity(AccountRecoveryActivity::class.java, intent).setup().get()

        val face = shadowOf(recovery).nextStartedActivityForResult
        assertEquals("${app.packageName}.io.talbevo.sdk.face", face.intent.action)
        assertEquals("Bearer $token", face.intent.getStringExtra("key_token"))

        // The face check needs OpenCV's native library, which does not load here (README); the
        // person leaves it, and recovery reports that to its caller.
        shadowOf(recovery).receiveResult(face.intent, Activity.RESULT_CANCELED, null)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(recovery).resultCode)
        val status = shadowOf(recovery).resultIntent.getParcelableExtra<SessionStatus>("key_session_status")!!
        assertEquals(SessionStatusCode.USER_CANCEL, status.sessionStatusCode)
    }
}
