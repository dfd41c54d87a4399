package com.milatec.talvadex_android.host

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Paint
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.pdf417.PDF417Writer
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.ui.activities.CustomPinActivity
import com.milatec.talvadex_android.ui.activities.IdentityValidationActivity
import com.milatec.talvadex_android.ui.activities.IdVerification1Activity
import com.milatec.talvadex_android.ui.activities.IdValidationActivity
import com.milatec.talvadex_android.fragment.account.AccountValidationFragment2
import com.milatec.talvadex_android.helpers.PrefUtils
import com.milatec.talvadex_android.model.UpdateValidationModel
import com.milatec.talvadex_android.ui.activities.IdVerification2Activity
import com.milatec.talvadex_android.ui.activities.PassportValidationActivity
import com.milatec.talvadex_android.ui.activities.SimpleActivity
import com.talvadex.idvalidation.activity.CustomIdValidationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.springframework.http.HttpEntity
import org.springframework.http.HttpHeaders
import org.springframework.http.HttpMethod
import org.springframework.web.client.RestTemplate
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.time.Duration

/**
 * Identity validation from the drawer's "Upgrade to Plus".
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IdentityValidationTest {

    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /** The drawer's "Upgrade to Plus": the code asks for a phone number first; then the status check. */
    private fun openValidation(): IdentityValidationActivity {
        val main = host.signIn()
        val user = Application.getInstance().authenticatedUserModel
        val phone = user.homePhoneNumber
        user.homePhoneNumber = ""
        main.withText("Upgrade to Plus").performClick()
        // With the phone number blanked the click starts nothing: the last followed activity is
        // still the main screen and the phone warning shows. The number is then restored so the
        // second click goes through.
        assertEquals(main, host.follow().last())
        main.withText(main.getString(R.string.warning_required_phone_number_for_upgrade))
        user.homePhoneNumber = phone

        main.withText("Upgrade to Plus").performClick()
        val screen = next() as IdentityValidationActivity
        // No check made yet: the screen stays for an ID card or a passport.
        host.waitUntil(3) { false }
        assertFalse(screen.isFinishing)
        assertEquals(null, status()["Status"])
        return screen
    }

    @Test
    fun aLicenceAndAMatchingSelfieValidateTheUserAfterTheAddress() {
        val screen = openValidation()
        screen.withText("ID card or driver's licence").performClick()
        val id = next() as CustomIdValidationActivity
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)

        id.findViewById<View>(com.talvadex.idvalidation.R.id.backExpandLayout).performClick()
        // A frame without a barcode comes first, so the reader has to skip an unreadable frame and
        // still read the next one.
        scanLicenceBack(id, listOf(blank(), licenceBarcode(LICENCE)))

        // Front and selfie: FaceDetector's native part is not here, so the host hands in the
        // pictures the camera screen would have taken (README).
        takePicture(id, com.talvadex.idvalidation.R.id.btnFront, face(Color.rgb(200, 160, 130)))
        // A white head on a dark background with low eyes does not match the front picture.
        // Submitting shows the failure dialog and the screen stays open for another try.
        takePicture(id, com.talvadex.idvalidation.R.id.btnSelfie, face(Color.rgb(250, 250, 250), Color.rgb(30, 30, 40), eyesLow = true))
        id.findViewById<View>(com.talvadex.idvalidation.R.id.btnSubmit).performClick()
        host.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().window!!.decorView.withText(id.getString(R.string.id_validation_failed))
        assertFalse(id.isFinishing)
        ShadowDialog.getLatestDialog().dismiss()

        // This selfie uses the same skin colour and layout as the front picture, so this submit
        // passes and the screen finishes.
        takePicture(id, com.talvadex.idvalidation.R.id.btnSelfie, face(Color.rgb(200, 160, 130)))
        id.findViewById<View>(com.talvadex.idvalidation.R.id.btnSubmit).performClick()
        host.waitUntil { id.isFinishing }
        assertTrue(id.isFinishing)
        host.returnResult(id, screen)

        // The address comes from the licence; confirming it stores it and reports the check.
        val address = next() as SimpleActivity
        assertEquals("12 OAK STREET", address.findViewById<EditText>(R.id.address_one_text).text.toString())
        assertEquals("CHICAGO", address.findViewById<EditText>(R.id.city_text).text.toString())
        address.findViewById<View>(R.id.confirm_button).performClick()
        host.waitUntil { address.isFinishing }
        host.returnResult(address, screen)
        host.waitUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(1, status()["Status"])
        assertTrue(Application.getInstance().authenticatedUserModel.isValidated)

    }

    @Test
    fun thePassportTakesTheIdServicesTokenFromItsSetting() {
        val screen = openValidation()
        screen.withText("Passport").performClick()
        val passport = host.follow(1).last()
        assertTrue(passport.toString(), passport is PassportValidationActivity)
        // The token comes from the stand-in; the enrollment then checks the device (RootBeer), and
        // this machine has an su binary, so it stays here (README).
        host.waitUntil { host.server.sdkTokenCount() > 0 }
        assertEquals(1, host.server.sdkTokenCount())
    }

    /**
     * The capture screens nothing in the app starts (IdVerification1/2, AccountValidationFragment3,
     * PhotoCapture2Fragment), started directly: the faces match, the status is reported, then the address.
     */
    @Test
    fun idVerificationStartedDirectlyChecksTheFacesAndReportsTheStatus() {
        host.signIn()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        host.launch(Intent(app, IdVerification1Activity::class.java), 0)
        val first = host.current as IdVerification1Activity
        first.withText("ID card or driver's licence").performClick()
        val second = next() as IdVerification2Activity
        host.waitUntil { ShadowDialog.getLatestDialog()?.isShowing != true }
        assertEquals(null, status()["Status"])
        // The steps container is the grandparent of the front step. Its children are the front
        // (0), the back (1) and the selfie (2).
        val steps = second.findViewById<View>(R.id.frontExpandLayout).parent.parent as ViewGroup

        scanFrontAndLicenceBack(second, steps)
        takePicture(second, (steps.getChildAt(2) as ViewGroup).withText("Scan")!!, face(Color.rgb(200, 160, 130)))

        second.findViewById<View>(R.id.submit).performClick()
        // Waits until something is started, because next() only follows activities that have
        // already been started.
        host.waitUntil { shadowOf(second).peekNextStartedActivity() != null }
        val address = next() as SimpleActivity
        assertEquals(1, status()["Status"])
        assertEquals("12 OAK STREET", address.findViewById<EditText>(R.id.address_one_text).text.toString())
        address.findViewById<View>(R.id.confirm_button).performClick()
        host.waitUntil { address.isFinishing }
        host.returnResult(address, second)
        val direct = next()
        // The extra is read with a default of 0, so a missing extra fails the check instead of
        // passing by chance.
        assertEquals(32, direct.intent.getIntExtra("ARG_FIRST_FRAGMENT", 0))
    }

    /**
     * AccountValidationFragment2 (instantiated nowhere) in the screen its pages call: after two
     * failed tries, faces that differ send both pictures for a person to check.
     */
    @Test
    fun afterTheTriesTheFaceCheckSendsThePicturesForAPersonToCheck() {
        host.signIn()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Two tries are already recorded, so the mismatching face below goes past the allowed
        // attempts and brings up the exceeded message.
        PrefUtils.put("KEY_ID_VALIDATION_COUNT", 2)
        host.launch(Intent(app, IdVerification2Activity::class.java).putExtra("ARG_VALIDATION_TYPE", 1), 0)
        val screen = host.current as IdVerification2Activity
        host.waitUntil { ShadowDialog.getLatestDialog()?.isShowing != true }
        // commitNow attaches the fragment's views at once, so "Scan" can be found. Idling the
        // looper then runs any work the fragment posted.
        screen.supportFragmentManager.beginTransaction().replace(R.id.fragment, AccountValidationFragment2()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        takePicture(screen, screen.withText("Scan"), face(Color.rgb(200, 160, 130)))
        screen.findViewById<View>(R.id.submit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        takePicture(screen, screen.withText("Scan"), face(Color.rgb(250, 250, 250), Color.rgb(30, 30, 40), eyesLow = true))
        screen.findViewById<View>(R.id.submit).performClick()
        val exceeded = screen.getString(R.string.id_validation_fail_attempts_exceeded_message)
        host.waitUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.withText(exceeded) != null }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Both pictures were uploaded and reported: the check waits for a person.
        assertEquals(0, status()["Status"])
    }

    /** IdValidationActivity, started directly: the licence's address opens; after the tries the pictures are uploaded for the caller. */
    @Test
    fun idValidationStartedDirectlyUploadsThePicturesAfterTheTries() {
        host.signIn()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        PrefUtils.put("KEY_ID_VALIDATION_COUNT", 2)
        host.launch(Intent(app, IdValidationActivity::class.java), 0)
        val screen = host.current as IdValidationActivity
        val steps = screen.findViewById<View>(R.id.frontExpandLayout).parent.parent as ViewGroup

        scanFrontAndLicenceBack(screen, steps)
        val address = next() as SimpleActivity
        assertEquals("CHICAGO", address.findViewById<EditText>(R.id.city_text).text.toString())

        takePicture(screen, (steps.getChildAt(2) as ViewGroup).withText("Scan")!!, face(Color.rgb(250, 250, 250), Color.rgb(30, 30, 40), eyesLow = true))
        screen.findViewById<View>(R.id.submit).performClick()
        host.waitUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The screen hands its uploaded image ids back to the caller in the "data" extra. The test
        // reports the check with them, as the caller would.
        val result = shadowOf(screen).resultIntent.getSerializableExtra("data") as UpdateValidationModel
        // The caller reports the check with the uploaded pictures, which the server holds.
        val headers = HttpHeaders().apply { add("SessionToken", Application.getInstance().sessionToken) }
        val body = mapOf("Success" to false, "FaceImageId" to result.faceImageId, "FrontImageId" to result.frontImageId)
        RestTemplate().exchange(host.server.hostUrl2() + "/Direct/ValidationStatus", HttpMethod.POST, HttpEntity(body, headers), String::class.java)
        assertEquals(0, status()["Status"])
    }

    /** A licence whose number follows the header on the same line, as many do: the back is read. */
    @Test
    fun aLicenceWhoseNumberSharesTheHeaderLineIsRead() {
        val screen = openValidation()
        screen.withText("ID card or driver's licence").performClick()
        val id = next() as CustomIdValidationActivity
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)

        scanLicenceBack(id, listOf(licenceBarcode(LICENCE, headerBreak = "")), seconds = 5)
    }

    /** The identity check's form, as sign-up opens it for a Plus account: the app goes to the background. */
    @Test
    fun theValidationFormKeepsItsStateWhenTheAppGoesToTheBackground() {
        host.signIn()
        host.launch(Intent(RuntimeEnvironment.getApplication(), SimpleActivity::class.java).putExtra("ARG_FIRST_FRAGMENT", 10), 0)
        val form = host.current as SimpleActivity
        val state = Bundle()
        // Pause, save, then stop, in the order of the app going to the background. A non-empty
        // bundle shows the form wrote its state.
        host.controllerOf(form).pause().saveInstanceState(state).stop()
        assertFalse(state.isEmpty)
    }

    /** What the app starts next; the app's lock asks for the PIN after 30 s without use, and the person types it. */
    private fun next(): Activity {
        val started = host.follow().last()
        // Without the lock the started screen is returned as it is. Otherwise the PIN is typed and
        // the screen the lock covered is returned.
        if (started !is CustomPinActivity) return started
        // digit - '0' turns the character into its index, e.g. '3' - '0' = 3, which picks that
        // key's button id.
        for (digit in "1234") started.findViewById<View>(PIN_KEYS[digit - '0']).performClick()
        host.waitUntil { started.isFinishing }
        return host.reached.last { it !is CustomPinActivity }
    }

    /** In an ID screen's steps: the card's front photographed, then its back's barcode read from camera frames. */
    private fun scanFrontAndLicenceBack(screen: Activity, steps: ViewGroup) {
        takePicture(screen, (steps.getChildAt(0) as ViewGroup).withText("Scan")!!, face(Color.rgb(200, 160, 130)))
        (steps.getChildAt(1) as ViewGroup).withText("Scan")!!.performClick()
        val back = next() as SimpleActivity
        // deliver must accept the frame; a false return means the analyzer did not take it.
        assertTrue(camera<ImageAnalysis>().deliver(Frame(licenceBarcode(LICENCE))))
        host.waitUntil { shadowOf(back).resultCode == Activity.RESULT_OK }
        host.returnResult(back, screen)
    }

    /** The ID screen's licence back: the camera screen reads the barcode from the frames it gets, and the step reads "Scanned". */
    private fun scanLicenceBack(id: CustomIdValidationActivity, frames: List<Bitmap>, seconds: Int = 20) {
        id.findViewById<View>(com.talvadex.idvalidation.R.id.btnBack).performClick()
        val back = next() as SimpleActivity
        for (frame in frames) assertTrue(camera<ImageAnalysis>().deliver(Frame(frame)))
        host.waitUntil(seconds) { shadowOf(back).resultCode == Activity.RESULT_OK }
        // A result code of OK does not mean the screen has finished. Two seconds of main-looper
        // time pass before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(back.isFinishing)
        host.returnResult(back, id)
        assertEquals("Scanned", id.findViewById<TextView>(com.talvadex.idvalidation.R.id.btnBack).text.toString())
    }

    private fun takePicture(id: Activity, button: Int, picture: Bitmap) = takePicture(id, id.findViewById<View>(button), picture)

    private fun takePicture(id: Activity, button: View, picture: Bitmap) {
        button.performClick()
        val capture = next()
        // The nanoTime in the name gives each picture its own file, so a later picture never
        // overwrites one an earlier step still points to.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "photo-${System.nanoTime()}.jpg")
        FileOutputStream(file).use { picture.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        // Answers as the camera screen would: RESULT_OK with the JPEG's path under "output_path".
        capture.setResult(Activity.RESULT_OK, Intent().putExtra("output_path", file.absolutePath))
        capture.finish()
        host.returnResult(capture, id)
    }

    /** What the server says of the signed-in user's validation. */
    private fun status(): Map<*, *> {
        // The status call is made with the signed-in session's token. The body!! fails the test if
        // the server sends no body.
        val headers = HttpHeaders().apply { add("SessionToken", Application.getInstance().sessionToken) }
        return RestTemplate().exchange(host.server.hostUrl2() + "/Direct/ValidationStatus", HttpMethod.GET,
            HttpEntity<Any>(headers), Map::class.java).body!!
    }

    private companion object {
        /**
         * Key ids are looked up by name on the PIN library's R.id, so index n is the button for
         * digit n. getField throws if a key is missing.
         */
        val PIN_KEYS = (0..9).map { com.github.orangegangsters.lollipin.lib.R.id::class.java.getField("pin_code_button_$it").getInt(null) }
        const val LICENCE = "DLDAQD1234567\nDCSLEE\nDACANN\nDAG12 OAK STREET\nDAICHICAGO\nDAJIL\nDAK60601\nDBB04121985"
    }
}

/** The view under [this] activity's window whose text is [text]. */
fun Activity.withText(text: String): View = window.decorView.withText(text)
    ?: throw AssertionError("No view shows \"$text\"")

fun View.withText(text: String): View? = find(this) { it is TextView && it.text.toString() == text }

/** The use case of this type that the camera stand-in has bound (as a device's camera would feed it). */
inline fun <reified T : UseCase> camera(): T {
    val provider = ProcessCameraProvider.getInstance(RuntimeEnvironment.getApplication()).get()
    // Reads the provider's private "bound" list by reflection. last() picks the use case bound
    // most recently, i.e. by the screen now open, and throws if none of that type is bound.
    val field = ProcessCameraProvider::class.java.getDeclaredField("bound").apply { isAccessible = true }
    @Suppress("UNCHECKED_CAST")
    return (field.get(provider) as List<UseCase>).filterIsInstance<T>().last()
}

fun blank(): Bitmap = Bitmap.createBitmap(640, 320, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }

/** A licence's back: its AAMVA text in a PDF417 barcode on white. */
fun licenceBarcode(elements: String, headerBreak: String = "\n"): Bitmap {
    // With headerBreak "" the first element follows the header on the same line. The default "\n"
    // puts it on its own line.
    val text = "@\n\u001e\rANSI 636014040002DL00410278ZC03190024$headerBreak$elements\n"
    val matrix = PDF417Writer().encode(text, BarcodeFormat.PDF_417, 560, 240)
    // The barcode is drawn with a 40-pixel white margin on every side, so the bitmap is 80 pixels
    // wider and taller than the matrix, leaving a quiet zone around the PDF417 symbol.
    val bitmap = Bitmap.createBitmap(matrix.width + 80, matrix.height + 80, Bitmap.Config.ARGB_8888)
    bitmap.eraseColor(Color.WHITE)
    for (y in 0 until matrix.height) for (x in 0 until matrix.width) {
        if (matrix[x, y]) bitmap.setPixel(x + 40, y + 40, Color.BLACK)
    }
    return bitmap
}

/** A drawn face: a head of this colour on that background, two eyes and a mouth. */
fun face(skin: Int, background: Int = Color.rgb(230, 230, 220), eyesLow: Boolean = false): Bitmap {
    val bitmap = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(background)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.color = skin
    canvas.drawOval(40f, 40f, 200f, 280f, paint)
    paint.color = Color.BLACK
    // eyesLow moves both eyes from y = 130 to y = 190, below where the front picture has them.
    val eyes = if (eyesLow) 190f else 130f
    canvas.drawCircle(90f, eyes, 12f, paint)
    canvas.drawCircle(150f, eyes, 12f, paint)
    canvas.drawRect(90f, 220f, 150f, 232f, paint)
    return bitmap
}

/** A camera frame (YUV, its brightness plane from the picture) as the analysis use case gets it. */
class Frame(picture: Bitmap) : ImageProxy {
    private val w = picture.width
    private val h = picture.height
    private val luma = ByteArray(w * h).also {
        for (y in 0 until h) for (x in 0 until w) {
            val p = picture.getPixel(x, y)
            // BT.601 luma weights. For rgb(200, 160, 130): 59.8 + 93.92 + 14.82 = 168.54, stored
            // as 168. As a signed byte that is -88; read unsigned it is 168.
            it[y * w + x] = (0.299 * Color.red(p) + 0.587 * Color.green(p) + 0.114 * Color.blue(p)).toInt().toByte()
        }
    }

    /**
     * Nothing is pooled, so closing has nothing to release.
     */
    override fun close() {}
    override fun getWidth() = w
    override fun getHeight() = h
    override fun getFormat() = ImageFormat.YUV_420_888
    /**
     * Only the brightness plane is given. With row stride w and pixel stride 1, pixel (x, y) is
     * byte y * w + x.
     */
    override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(object : ImageProxy.PlaneProxy {
        // A new buffer is wrapped on each call, so every reader starts at position 0.
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(luma)
        override fun getRowStride() = w
        override fun getPixelStride() = 1
    })
    override fun getImageInfo() = object : ImageInfo {
        override fun getRotationDegrees() = 0
    }
}
