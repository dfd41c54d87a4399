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
import org.junit.Assert.assertFalse
import android.content.pm.PackageManager
import androidx.startup.InitializationProvider
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import io.talbevo.sdk.core.DocumentBuilder
import io.talbevo.sdk.core.domain.model.DocumentType
import io.talbevo.sdk.reader.passport.view.NFCActivity
import io.talbevo.sdk.scanner.view.ScannerActivity
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNfcAdapter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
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
 * The ID SDK's background check and account recovery, started as a host app starts them,
 * against the server stand-in's SDK API.
 */
@RunWith(RobolectricTestRunner::class)
// The SDK's screens show GIFs: the host decodes them in place of the library's native decoder.
@Config(shadows = [ShadowGifInfoHandle::class], instrumentedPackages = ["pl.droidsonroids.gif"])
class IdSdkTest {

    /**
     * Each test gets its own host, started fresh and stopped after it.
     */
    private val host = AppHost()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = host.stop()

    /** What a host app does before it starts the SDK: takes an access token (client credentials). */
    private fun accessToken(): String {
        val form = LinkedMultiValueMap<String, String>().apply {
            // A client-credentials request; the reply's access_token is later sent with a Bearer
            // prefix.
            add("grant_type", "client_credentials"); add("client_id", "app"); add("client_secret", "secret")
        }
        val headers = HttpHeaders().apply { contentType = MediaType.APPLICATION_FORM_URLENCODED }
        val reply = RestTemplate().postForObject(host.server.baseUrl() + "/api/oauth/token", HttpEntity(form, headers), Map::class.java)
        // Fails if the reply has no body or its token is not a string.
        return reply!!["access_token"] as String
    }

    @Test
    fun theBackgroundCheckSendsTheMonitoringChoice() {
        val token = accessToken()
        val specification = BackgroundCheckConfigurationBuilder().disableConsent().enableMonitoring()
            .setBackgroundCheckType(BackgroundCheckType.RDC).build()
        val intent = Intent("${app.packageName}.io.talbevo.sdk.background.check")
            .putExtra("key_token", "Bearer $token").putExtra("key_background_check", specification)
        // Checks that the manifest maps this package-prefixed action to the check's screen, as a
        // host app would resolve it.
        assertEquals(BackgroundCheckActivity::class.java.name, intent.resolveActivity(app.packageManager).className)

        val check = Robolectric.buildActivity(BackgroundCheckActivity::class.java, intent).setup().get()
        // With the consent given up front, one button goes on.
        assertEquals(View.GONE, check.findViewById<View>(R.id.secondButton).visibility)
        check.findViewById<View>(R.id.firstButton).performClick()

        // The check is sent behind the SDK's progress dialog; its result goes back to the caller.
        host.waitUntil(10) { check.isFinishing }
        // The server logs the check as type, monitoring flag and session; no session is sent here.
        assertEquals(listOf("rdc monitoring=true session=null"), host.server.sdkBackgroundChecks())
        assertEquals(Activity.RESULT_OK, shadowOf(check).resultCode)
    }

    @Test
    fun faceVerificationLooksForTheFaceAndSaysWhenItFindsNone() {
        val token = accessToken()
        val intent = Intent("${app.packageName}.io.talbevo.sdk.face").putExtra("key_token", "Bearer $token")
            .putExtra("key_facial_recognition", FacialRecognitionConfigurationBuilder().enrollFace().build())
        assertEquals(FacialRecognitionActivity::class.java.name, intent.resolveActivity(app.packageManager).className)
        val recognition = Robolectric.buildActivity(FacialRecognitionActivity::class.java, intent).setup().get()
        // The face screen starts verification for a result; the test builds that activity from the
        // same intent, since it is not started here.
        val started = shadowOf(recognition).nextStartedActivityForResult
        // As on a device, the screen's window is attached when it resumes, before anything it posts runs.
        val verification = Robolectric.buildActivity(VerificationActivity::class.java, started.intent)
            .create().start().postCreate(null).visible().resume().postResume().get()
        // Runs the work the screen posted when it resumed, before the start button is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        verification.findViewById<View>(R.id.btnStart).performClick()
        val message = verification.findViewById<TextView>(R.id.unobtrusiveMessage)
        assertEquals(verification.getString(R.string.uq_face_facial_recognition_find_face), message.text.toString())

        // A face before the camera: OpenCV's face finder does not load here (README), so none is found in time.
        assertTrue(camera<ImageAnalysis>().deliver(Frame(face(Color.rgb(200, 160, 130)))))
        // Real time for the analyser's own thread to take the frame, then 16 seconds of looper
        // time, past the wait for a face.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        assertEquals(View.VISIBLE, message.visibility)
        assertEquals(verification.getString(R.string.uq_face_facial_recognition_warning_face_detection), message.text.toString())
        assertEquals(View.VISIBLE, verification.findViewById<View>(R.id.btnStart).visibility)
    }

    @Test
    fun thePassportReadShowsItsHelpAndTellsWhenTheChipIsNotRead() {
        val token = accessToken()
        // As at the app's start on a device, the manifest's start-up provider starts WorkManager
        // (the SDK reports the read's error through it).
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        // The device has NFC, switched on.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        // NFC is reported present only with the system feature, the hardware flag and the enabled
        // adapter all set.
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        val document = DocumentBuilder(app).setDocumentType(DocumentType.PASSPORT).build()
        val intent = Intent("${app.packageName}.io.talbevo.sdk.reader.passport").putExtra("key_token", "Bearer $token")
            .putExtra("key_document", document)
            .putExtra("data", hashMapOf("documentNumber" to "L898902C3", "dateOfBirth" to "740812", "dateOfExpiry" to "120415"))
        assertEquals(NFCActivity::class.java.name, intent.resolveActivity(app.packageManager).className)
        // The controller is kept so that the tag can later reach the same screen.
        val controller = Robolectric.buildActivity(NFCActivity::class.java, intent).setup()
        val reader = controller.get()
        assertEquals(View.VISIBLE, reader.findViewById<View>(R.id.rootHelp).visibility)

        // A passport's chip comes near: the device hands its tag (ISO-DEP) to the screen. This host's
        // NFC service reaches no card, so the chip is not read and the screen says so.
        val createTag = Tag::class.java.getMethod("createMockTag", ByteArray::class.java, IntArray::class.java,
            Array<Bundle>::class.java, Long::class.javaPrimitiveType)
        val tag = createTag.invoke(null, byteArrayOf(1, 2, 3, 4), intArrayOf(3), arrayOf(Bundle()), 1L) as Tag
        // Delivered as a new intent to the running screen, as the system hands over a discovered
        // tag.
        controller.newIntent(Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag))
        val error = reader.findViewById<TextView>(R.id.errorView)
        host.waitUntil(10) { error.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(reader.getString(R.string.uq_read_passport_lost), error.text.toString())
        // After the failed read the screen stays open to let the user try again.
        assertFalse(reader.isFinishing)

        // The read's error goes to the server once the device is online (told again to the network callbacks
        // that WorkManager registers on its own threads meanwhile).
        host.waitUntil(20) { online(); host.server.sdkErrors().isNotEmpty() }
        assertEquals(listOf("Passport reader: error while fetching nfc data"), host.server.sdkErrors())
    }

    /** The device's connection, validated and online, as WorkManager's network constraint sees it. */
    private fun online() {
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Capabilities are set on the network before any callback is told, so WorkManager sees it
        // validated.
        val network = ShadowNetwork.newInstance(1)
        connectivity.setDefaultNetworkActive(true)
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        connectivity.setNetworkCapabilities(network, capabilities)
        // Copied first: callbacks can register or unregister while they are being told, and the
        // copy keeps the loop from seeing that change.
        connectivity.networkCallbacks.toList().forEach { it.onAvailable(network); it.onCapabilitiesChanged(network, capabilities) }
    }

    @Test
    fun theDocumentScanWaitsOnItsModelsBehindItsLoadingDialog() {
        val token = accessToken()
        val document = DocumentBuilder(app).setDocumentType(DocumentType.PASSPORT).build()
        val intent = Intent("${app.packageName}.io.talbevo.sdk.scanner").putExtra("key_token", "Bearer $token")
            .putExtra("key_document", document)
        assertEquals(ScannerActivity::class.java.name, intent.resolveActivity(app.packageManager).className)
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java, intent).setup().get()
        // The scanner's models need OpenCV's native library, which does not load here (README):
        // they never load, and the scan waits behind its loading dialog.
        val waiting = scanner.getString(R.string.uq_initiating_data)
        // The scan gives no result; the only sign it is waiting is the loading dialog with this
        // text.
        host.waitUntil(5) { ShadowDialog.getLatestDialog()?.window?.decorView?.withText(waiting) != null }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(scanner.isFinishing)
    }

    @Test
    fun accountRecoveryStartsTheFaceCheckAndReportsItsEnd() {
        val token = accessToken()
        val (recovery, face) = startRecovery(recoveryBuilder(token).build(app))
        assertEquals("${app.packageName}.io.talbevo.sdk.face", face.intent.action)
        assertEquals("Bearer $token", face.intent.getStringExtra("key_token"))

        // The face check needs OpenCV's native library, which does not load here (README); the
        // person leaves it, and recovery reports that to its caller.
        shadowOf(recovery).receiveResult(face.intent, Activity.RESULT_CANCELED, null)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(recovery).resultCode)
        // No result data at all is reported as the user's cancel; an empty intent instead reports
        // an unexpected error.
        assertEquals(SessionStatusCode.USER_CANCEL, reported(recovery))
    }

    @Test
    fun accountRecoveryBuiltAgainSendsTheTokenWithOneBearer() {
        val token = accessToken()
        // The token is given without its prefix; the SDK adds Bearer, and building twice must not
        // add it twice.
        val builder = recoveryBuilder(token)
        builder.build(app)
        // A retry builds the recovery again with the same builder.
        val (_, face) = startRecovery(builder.build(app))
        assertEquals("Bearer $token", face.intent.getStringExtra("key_token"))
    }

    @Test
    fun accountRecoveryReportsAFaceCheckFailureWithoutAnErrorStatus() {
        val (recovery, face) = startRecovery(recoveryBuilder(accessToken()).build(app))

        // The face check fails and names no error status.
        shadowOf(recovery).receiveResult(face.intent, Activity.RESULT_CANCELED, Intent())
        assertEquals(Activity.RESULT_CANCELED, shadowOf(recovery).resultCode)
        assertEquals(SessionStatusCode.UNEXPECTED_ERROR, reported(recovery))
    }

    private fun recoveryBuilder(token: String) = TalbevoBuilder.AccountRecovery().setToken(token).setEnrollmentIdentifier("ann-1")
        // The machine running the tests has an su binary, which RootBeer reports as rooted.
        .enableRootedDeviceUsage()

    /** Account recovery started by its intent, and the face check it starts for a result. */
    private fun startRecovery(intent: Intent): Pair<AccountRecoveryActivity, ShadowActivity.IntentForResult> {
        val recovery = Robolectric.buildActivity(AccountRecoveryActivity::class.java, intent).setup().get()
        return recovery to shadowOf(recovery).nextStartedActivityForResult
    }

    /** The session status recovery reported to its caller. */
    private fun reported(recovery: AccountRecoveryActivity) =
        shadowOf(recovery).resultIntent.getParcelableExtra<SessionStatus>("key_session_status")!!.sessionStatusCode
}
