package io.talbevo.sdk.core

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import io.talbevo.sdk.core.domain.model.Document
import io.talbevo.sdk.core.domain.model.DocumentType
import io.talbevo.sdk.core.network.RequestExecutor
import java.net.InetSocketAddress
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The enrollment a host app starts with TalbevoBuilder.Enrollment: it scans the document first,
 * then fetches the session's result (GET api/v1/info) with the session's token and id.
 */
@RunWith(RobolectricTestRunner::class)
class EnrollmentTest {

    private lateinit var server: HttpServer
    private val requests = Collections.synchronizedList(mutableListOf<String>())

    @Before
    fun startServer() {
        // Answers the SDK's result request for an authorized session.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/api/v1/info") { exchange ->
            val auth = exchange.requestHeaders.getFirst("Authorization")
            requests.add("${exchange.requestMethod} ${exchange.requestURI} $auth ${exchange.requestHeaders.getFirst("UQ-Session-ID")}")
            val (code, body) = if (auth == "Bearer token-1") 200 to "eyJ.result.jwt" else 401 to """{"error":"SESSION_EXPIRED_OR_NOT_FOUND"}"""
            exchange.sendResponseHeaders(code, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        server.start()
        RequestExecutor.BASE_URL = "http://127.0.0.1:${server.address.port}/"
    }

    @After
    fun stopServer() {
        server.stop(0)
    }

    @Test
    fun scansTheDocumentThenFetchesTheSessionResult() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        TalbevoSDK.init(app)
        val intent = TalbevoBuilder.Enrollment()
            .setToken("token-1")
            .setSessionId("session-7")
            .add(DocumentBuilder(app).setDocumentType(DocumentType.PASSPORT).build())
            // The machine running the tests has an su binary, which RootBeer reports as rooted.
            .enableRootedDeviceUsage()
            .build(app)

        val activity = Robolectric.buildActivity(EnrollmentActivity::class.java, intent).setup().get()

        // First step: the document scanner, reached through the SDK's implicit action.
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals("${app.packageName}.io.talbevo.sdk.scanner", scan.intent.action)
        assertEquals("Bearer token-1", scan.intent.getStringExtra("key_token"))
        assertEquals(DocumentType.PASSPORT, scan.intent.getParcelableExtra<Document>("key_document")!!.documentType)

        // The scanner reports what it read; with no reading, face or background check asked for,
        // the orchestrator fetches the session's result.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK,
            Intent().putExtra("data", hashMapOf<String, Any>("documentNumber" to "L898902C3", "issuer" to "UTO")))

        // The main looper is left alone from here: next it would show the SDK's progress dialog,
        // whose GIF android-gif-drawable decodes with native code that does not load here.
        val deadline = System.currentTimeMillis() + 10_000
        while (requests.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)

        assertEquals(listOf("GET /api/v1/info Bearer token-1 session-7"), requests)
    }
}
