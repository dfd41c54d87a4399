package io.talbevo.sdk.core

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import io.talbevo.sdk.core.domain.model.Document
import io.talbevo.sdk.core.domain.model.DocumentType
import io.talbevo.sdk.core.network.RequestExecutor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.os.Looper
import com.milatec.talvadex_android.host.ShadowGifInfoHandle
import org.robolectric.annotation.Config
import java.util.Base64
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.springframework.http.HttpEntity
import org.springframework.http.HttpHeaders
import org.springframework.http.MediaType
import org.springframework.util.LinkedMultiValueMap
import org.springframework.web.client.RestTemplate
import server.MedServer

/**
 * The enrollment a host app starts with TalbevoBuilder.Enrollment: it scans the document first,
 * then fetches the session's result (GET api/v1/info) with the session's token and id.
 */
@RunWith(RobolectricTestRunner::class)
// The SDK's screens show GIFs: the host decodes them in place of the library's native decoder.
@Config(shadows = [ShadowGifInfoHandle::class], instrumentedPackages = ["pl.droidsonroids.gif"])
class EnrollmentTest {

    private lateinit var server: MedServer

    @Before
    fun startServer() {
        server = MedServer.start()
        // Unlike startServer(), this points only the SDK at the server.
        RequestExecutor.BASE_URL = server.baseUrl() + "/"
    }

    @After
    fun stopServer() = server.stop()

    /** What the host app does before it starts the SDK: takes an access token (client credentials). */
    private fun accessToken(): String {
        val form = LinkedMultiValueMap<String, String>().apply {
            // The client credentials go as a form body, with the content type set to match.
            add("grant_type", "client_credentials"); add("client_id", "app"); add("client_secret", "secret")
        }
        val headers = HttpHeaders().apply { contentType = MediaType.APPLICATION_FORM_URLENCODED }
        val reply = RestTemplate().postForObject(server.baseUrl() + "/api/oauth/token", HttpEntity(form, headers), Map::class.java)
        // A reply with no body fails here on the non-null assertion.
        return reply!!["access_token"] as String
    }

    @Test
    fun scansTheDocumentThenFetchesTheSessionResult() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val token = accessToken()
        TalbevoSDK.init(app)
        val intent = TalbevoBuilder.Enrollment()
            .setToken(token)
            .setSessionId("session-7")
            .add(DocumentBuilder(app).setDocumentType(DocumentType.PASSPORT).build())
            // The machine running the tests has an su binary, which RootBeer reports as rooted.
            .enableRootedDeviceUsage()
            .build(app)

        // setup() runs create, start and resume, so the scanner has already been started by now.
        val activity = Robolectric.buildActivity(EnrollmentActivity::class.java, intent).setup().get()

        // First step: the document scanner, reached through the SDK's implicit action.
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals("${app.packageName}.io.talbevo.sdk.scanner", scan.intent.action)
        // The token is forwarded with a "Bearer " prefix.
        assertEquals("Bearer $token", scan.intent.getStringExtra("key_token"))
        assertEquals(DocumentType.PASSPORT, scan.intent.getParcelableExtra<Document>("key_document")!!.documentType)

        // The scanner reports what it read; with no reading, face or background check asked for,
        // the orchestrator fetches the session's result.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK,
            Intent().putExtra("data", hashMapOf<String, Any>("documentNumber" to "L898902C3", "issuer" to "UTO")))

        // The result is fetched behind the SDK's progress dialog and handed to the caller: the
        // session's token, whose payload names the session.
        val end = System.currentTimeMillis() + 10_000
        // The fetch takes real time, so idling once is not enough. This loop runs the looper and
        // sleeps until the activity finishes or 10 s pass.
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // If the 10 s ran out, the run fails at these asserts.
        assertEquals(listOf("session-7"), server.sdkResults())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val jwt = shadowOf(activity).resultIntent.getStringExtra("data")!!
        // A JWT is three base64url parts joined by dots, and the middle part is the payload.
        val payload = String(Base64.getUrlDecoder().decode(jwt.split(".")[1]))
        assertTrue(payload, payload.contains("\"sessionId\":\"session-7\""))
    }
}
