/*
 * Exercises sharing a health record from the main feed: wireless broadcasting to nearby users, the
 * radar of what others nearby share, the sharing history, and sharing or scanning through a QR
 * code. Tests sign in through AppHost and set location or camera and storage permissions
 * beforehand. They find dialogs as fragments of their activity by type. Because much of the work
 * is asynchronous and time-driven, waitRunning advances the main looper in steps while real time
 * passes, until a condition holds. Results are checked on screen and against the server by direct
 * RestTemplate calls carrying the session token. NATIVE graphics mode gives bitmaps real pixels,
 * so QR images can be decoded.
 */
package com.milatec.talvadex_android.host

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.QRCodeWriter
import com.milatec.talvadex_android.model.LocationBroadcastModelData
import com.milatec.talvadex_android.ui.activities.ScanQRActivity
import com.milatec.talvadex_android.ui.dialog.QRCodeViewerBottomDialog
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.nio.ByteBuffer
import android.location.Location
import android.os.Looper
import java.time.Duration
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.Spinner
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.adapters.PatientFeedAdapter
import com.milatec.talvadex_android.model.LocationBroadcastModel
import com.milatec.talvadex_android.helpers.PrefUtils
import com.milatec.talvadex_android.model.LocationBroadcastModelPagingData
import com.milatec.talvadex_android.model.UpdateResultModel
import com.milatec.talvadex_android.service.MedService
import com.milatec.talvadex_android.ui.activities.PatientMainActivity
import com.milatec.talvadex_android.ui.activities.SharingHistoryActivity
import com.milatec.talvadex_android.ui.dialog.RadarDialog
import com.milatec.talvadex_android.ui.dialog.ShareRecordMenuBottomDialog
import com.milatec.talvadex_android.ui.dialog.SharingHistoryDetailBottomDialog
import com.milatec.talvadex_android.ui.dialog.WirelessSharingDialog
import com.milatec.talvadex_android.ui.fragment.SimpleRecordDetailsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.springframework.http.HttpEntity
import org.springframework.http.HttpHeaders
import org.springframework.http.HttpMethod

/** Sharing a record with people nearby, the radar of what they share, and the history of one's own sharing. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SharingTest {

    private val host = AppHost()
    /**
     * The Robolectric application, whose shadow grants permissions, gives system services and
     * records started activities.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = host.stop()

    /** Runs the main looper, its clock moving on as it would, until [done] holds. */
    private fun waitRunning(seconds: Int = 20, done: () -> Boolean) {
        // The deadline is in wall-clock time, and a timeout returns quietly, so the caller's
        // following assertion is what fails. With seconds = 5, end is now + 5000 ms; each round
        // sleeps at least 20 ms, so there are at most about 250 rounds, moving the looper's clock
        // up to about 25 s.
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // idleFor only moves the looper's clock; the sleep gives work on other threads, such
            // as server calls, real time to finish.
            Thread.sleep(20)
        }
    }

    /** The device's location, as the host sets it: on, with a fix in downtown Detroit. */
    private fun locationAt(latitude: Double, longitude: Double, gpsOn: Boolean = true) {
        // Turns location on, sets the GPS provider on or off, and simulates a fix only when it is
        // on. The fix is stamped with the current time. With gpsOn = false the device has location
        // enabled but no GPS fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setLocationEnabled(true)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn)
        if (gpsOn) shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
        })
    }

    /**
     * Returns the first attached fragment of type T, or null; reified is needed so
     * filterIsInstance can test against T at run time.
     */
    private inline fun <reified T : DialogFragment> dialog(activity: FragmentActivity): T? =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /**
     * Reads the feed adapter's data list directly; the cast fails if the list has some other
     * adapter.
     */
    private fun items(main: Activity): List<Any> =
        (main.findViewById<RecyclerView>(R.id.list).adapter as PatientFeedAdapter).dataList

    /** The feed's record update from Riverside Clinic: its share button opens the share menu. */
    private fun openShareMenu(main: FragmentActivity): ShareRecordMenuBottomDialog {
        // Waits for at least 8 feed items, then takes the first UpdateResultModel of type
        // "BlueButtonReceived". If there is none, index is -1 and rowAt fails. The click goes to
        // the share icon's parent view.
        waitRunning { items(main).size >= 8 }
        val list = main.findViewById<RecyclerView>(R.id.list)
        val index = items(main).indexOfFirst { it is UpdateResultModel && it.updateType == "BlueButtonReceived" }
        (rowAt(list, index).findViewById<View>(R.id.shareIcon).parent as View).performClick()
        // The dialog's view appears only after the fragment transaction runs, so the test waits
        // for it before returning the dialog.
        waitRunning { dialog<ShareRecordMenuBottomDialog>(main)?.view != null }
        return dialog(main)!!
    }

    /** The list's row at [index], scrolled into view and laid out on a phone-sized screen. */
    private fun rowAt(list: RecyclerView, index: Int): View {
        // Scrolling alone binds no view holder in a test. An exact 1080 x 1920 measure and layout
        // pass makes the RecyclerView bind the row, so the lookup finds it; the !! fails if the
        // row is still not bound.
        list.scrollToPosition(index)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    /** The user's own wireless broadcasts as the server holds them. */
    private fun ownBroadcasts(): List<LocationBroadcastModel> {
        // Asks the server for the first page, up to 50, of the user's check-in broadcasts; body!!
        // fails the test on an empty body.
        val headers = HttpHeaders().apply { add("SessionToken", Application.getInstance().sessionToken) }
        return MedService.restTemplate.exchange(MedService.HOST_URL_2 + "/LocationBroadcasts?checkIn=1&pageNumber=1&pageSize=50",
            HttpMethod.GET, HttpEntity<Any>(null, headers), LocationBroadcastModelPagingData::class.java).body!!.result
    }

    @Test
    fun aRecordIsSharedWirelesslyNearbyUsersShowAndSharingStops() {
        // The fix must exist before sign-in and sharing, since nearby users are found around it.
        locationAt(42.3314, -83.0458)
        val main = host.signIn()
        openShareMenu(main).requireView().findViewById<View>(R.id.shareWirelessIcon).let { it.parent as View }.performClick()
        // A missing dialog, view, list or adapter counts as 0, so the wait goes on until the
        // nearby list has at least one row.
        waitRunning { dialog<WirelessSharingDialog>(main)?.view?.findViewById<RecyclerView>(R.id.rv)?.adapter?.itemCount ?: 0 > 0 }
        val sharing = dialog<WirelessSharingDialog>(main)!!
        val nearby = sharing.requireView().findViewById<RecyclerView>(R.id.rv)
        assertEquals(1, nearby.adapter!!.itemCount)
        // single requires exactly one active broadcast by the user; it must be for record "1".
        val mine = ownBroadcasts().single { it.boardCasting == true }
        assertEquals("1", mine.recordId)

        // Sharing as "no name" sends the new sharing type.
        sharing.requireView().findViewById<Spinner>(R.id.sharingTypeSpinner).setSelection(0)
        // Choosing the first spinner entry is expected to reach the server as sharingType
        // "Private" on the same broadcast id, which is polled until it does.
        waitRunning { ownBroadcasts().any { it.id == mine.id && it.sharingType == "Private" } }
        assertEquals("Private", ownBroadcasts().single { it.id == mine.id }.sharingType)

        // The switch stops the sharing.
        sharing.requireView().findViewsWithSwitch().single().performClick()
        // Stopping also closes the dialog; the same broadcast id is then expected to have
        // boardCasting false.
        waitRunning { dialog<WirelessSharingDialog>(main) == null }
        assertFalse(ownBroadcasts().single { it.id == mine.id }.boardCasting!!)
    }

    /** The first view of this row that reacts to a tap. */
    private fun clickable(row: View): View {
        // Walks the tree depth-first, parent before children, so the row itself comes first if it
        // has a listener; first() throws if nothing in the row is clickable.
        val found = mutableListOf<View>()
        fun walk(v: View) {
            if (v.hasOnClickListeners()) found += v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(row)
        return found.first()
    }

    private fun View.findViewsWithSwitch(): List<View> {
        // Collects every SwitchCompat in the subtree in the same order; a plain
        // android.widget.Switch is not matched.
        val found = mutableListOf<View>()
        fun walk(v: View) {
            if (v is androidx.appcompat.widget.SwitchCompat) found += v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(this)
        return found
    }

    @Test
    fun withLocationOffTheShareMenuAsksToTurnItOn() {
        // Location is enabled but the GPS provider is off and there is no fix.
        locationAt(42.3314, -83.0458, gpsOn = false)
        val main = host.signIn()
        openShareMenu(main).requireView().findViewById<View>(R.id.shareWirelessIcon).let { it.parent as View }.performClick()
        // The shorter 5 s wait only needs the app to start an activity; peek leaves the intent in
        // place for the next line, which consumes it.
        waitRunning(5) { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).nextStartedActivity.action)
        assertNull(dialog<WirelessSharingDialog>(main))
        // Asking for location settings must neither open the sharing dialog nor leave any
        // broadcast active on the server.
        assertTrue(ownBroadcasts().none { it.boardCasting == true })
    }

    @Test
    fun theRadarShowsWhatPeopleNearbyShareAndOpensIt() {
        locationAt(42.3314, -83.0458)
        val main = host.signIn()
        main.findViewById<View>(R.id.radarBtn).performClick()
        // Opens the radar and waits until its list has at least one row.
        waitRunning { dialog<RadarDialog>(main)?.view?.findViewById<RecyclerView>(R.id.rv)?.adapter?.itemCount ?: 0 > 0 }
        val radar = dialog<RadarDialog>(main)!!.requireView().findViewById<RecyclerView>(R.id.rv)
        // Cara shares in the next street; her share in Ann Arbor is too far.
        assertEquals(1, radar.adapter!!.itemCount)
        waitRunning { radar.findViewHolderForAdapterPosition(0) != null }
        // Taps the first clickable view of the first row.
        clickable(radar.findViewHolderForAdapterPosition(0)!!.itemView).performClick()
        waitRunning { dialog<SimpleRecordDetailsFragment>(main)?.view != null }
        val page = dialog<SimpleRecordDetailsFragment>(main)!!.requireView().findViewById<WebView>(R.id.web_view)
        val url = shadowOf(page).lastLoadedUrl
        // Only the start of the URL, with record id 501, and its session-token ending are checked;
        // whatever lies between is not.
        assertTrue(url, url.startsWith(MedService.HOST_URL_2 + "/Data/Home/TextDisplayForMembers?id=501&"))
        assertTrue(url, url.endsWith("sessionToken=" + Application.getInstance().sessionToken))
    }

    @Test
    fun theSharingHistoryListsPastSharesAndDeletesOne() {
        val main = host.signIn()
        main.findViewById<View>(R.id.hamburger_menu).performClick()
        // Searches the navigation drawer for the TextView whose text is the sharing-history label
        // and clicks its parent; single() requires exactly one match.
        val found = mutableListOf<View>()
        fun walk(v: View) {
            if (v is android.widget.TextView && v.text.toString() == main.getString(R.string.drawer_sharing_history)) found += v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(main.findViewById(R.id.navigationView))
        (found.single().parent as View).performClick()
        val history = host.follow().last() as SharingHistoryActivity
        val list = history.findViewById<RecyclerView>(R.id.rv)
        waitRunning { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        waitRunning { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Ann's share ran from 17:20 to 17:45.
        assertTrue(row.withText(history.getString(R.string.duration_format, "00:25:00"))?.isShown == true)
        clickable(row).performClick()
        waitRunning { dialog<SharingHistoryDetailBottomDialog>(history)?.view != null }
        val detail = dialog<SharingHistoryDetailBottomDialog>(history)!!
        // After the tap, the wait needs both the server list and the on-screen list to be empty,
        // so the deletion must have reached both.
        detail.requireView().findViewById<View>(R.id.btnClose).performClick()
        waitRunning { ownBroadcasts().isEmpty() && list.adapter!!.itemCount == 0 }
        assertTrue(ownBroadcasts().isEmpty())
        assertEquals(0, list.adapter!!.itemCount)
    }

    private fun decode(bitmap: Bitmap): String {
        // Copies the pixels into an int array for ZXing, binarizes them and reads a QR code;
        // decode throws if no code is found.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    /** The server's answer to a scanned code. */
    private fun scan(code: String): LocationBroadcastModelData? {
        val headers = HttpHeaders().apply { add("SessionToken", Application.getInstance().sessionToken) }
        // Returns the body of the server's answer for that code, which may be null.
        return MedService.restTemplate.exchange(MedService.HOST_URL_2 + "/LocationBroadcasts/QrScan/" + code,
            HttpMethod.GET, HttpEntity<Any>(null, headers), LocationBroadcastModelData::class.java).body
    }

    @Test
    fun aRecordIsSharedByAQrCodeThatResolvesToItUntilSharingStops() {
        // Storage permissions let the viewer save the QR image.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = host.signIn()
        openShareMenu(main).requireView().findViewById<View>(R.id.shareQRIcon).let { it.parent as View }.performClick()
        waitRunning { dialog<QRCodeViewerBottomDialog>(main)?.view?.findViewById<ImageView>(R.id.qrView)?.drawable != null }
        val viewer = dialog<QRCodeViewerBottomDialog>(main)!!.requireView()
        val link = decode((viewer.findViewById<ImageView>(R.id.qrView).drawable as BitmapDrawable).bitmap)
        // The decoded link's last path segment is the code the server resolves.
        val code = Uri.parse(link).lastPathSegment!!
        assertEquals("1", scan(code)!!.recordId)
        // The server's new broadcast is kept, so the next start updates it instead of making another.
        assertEquals(scan(code)!!.id, PrefUtils.getObject("KEY_BROADCAST_DATA", LocationBroadcastModel()).id)

        // Download and share the image.
        val buttons = clickables(viewer).filterIsInstance<android.widget.ImageButton>()
        buttons[0].performClick()
        assertEquals(main.getString(R.string.successfully_saved), ShadowToast.getTextOfLatestToast())
        buttons[1].performClick()
        // nextStartedActivity consumes the intent; the share must be a chooser wrapping
        // ACTION_SEND.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Intent.ACTION_SEND, (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)

        viewer.findViewsWithSwitch().single().performClick()
        waitRunning { dialog<QRCodeViewerBottomDialog>(main) == null }
        // Once sharing is stopped, the same code must no longer resolve successfully.
        assertFalse(scan(code)!!.success)
    }

    private fun clickables(root: View): List<View> {
        // Every view with a click listener in the subtree, parent before children.
        val found = mutableListOf<View>()
        fun walk(v: View) {
            if (v.hasOnClickListeners()) found += v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return found
    }

    /** A camera frame (grey Y plane) that shows a QR code of [text]. */
    private fun frameWithQr(text: String): ImageProxy {
        // QRCodeWriter may return a matrix larger than 300 x 300 if the code needs it, so sizes
        // below come from matrix. Byte i is pixel (i % width, i / width); with width 300, i = 301
        // is (1, 1). A dark module becomes 0 and a light one 255. Only this one Y plane is given,
        // with row stride equal to width and pixel stride 1.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        val luminance = ByteArray(matrix.width * matrix.height) { i -> if (matrix.get(i % matrix.width, i / matrix.width)) 0 else 255.toByte() }
        val plane = object : ImageProxy.PlaneProxy {
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(luminance)
            override fun getRowStride() = matrix.width
            override fun getPixelStride() = 1
        }
        return object : ImageProxy {
            override fun close() {}
            override fun getWidth() = matrix.width
            override fun getHeight() = matrix.height
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getPlanes() = arrayOf<ImageProxy.PlaneProxy>(plane)
            override fun getImageInfo(): ImageInfo? = null
        }
    }

    /** The analysis the camera feeds now (the camera stand-in keeps its bound use cases). */
    private fun boundAnalysis(activity: Activity): ImageAnalysis? {
        // Reads the provider's private "bound" list by reflection and returns its last
        // ImageAnalysis, or null if none is bound; a missing field makes getDeclaredField throw.
        val provider = ProcessCameraProvider.getInstance(activity).get()
        val field = ProcessCameraProvider::class.java.getDeclaredField("bound").apply { isAccessible = true }
        return (field.get(provider) as List<*>).filterIsInstance<ImageAnalysis>().lastOrNull()
    }

    @Test
    fun aScannedQrCodeOpensTheSharedRecordAndAnUnknownOneIsRefused() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val main = host.signIn()
        main.findViewById<View>(R.id.hamburger_menu).performClick()
        val found = mutableListOf<View>()
        fun walk(v: View) {
            if (v is android.widget.TextView && v.text.toString() == main.getString(R.string.drawer_scan_qr)) found += v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(main.findViewById(R.id.navigationView))
        (found.single().parent as View).performClick()
        val scanner = host.follow().last() as ScanQRActivity

        waitRunning { boundAnalysis(scanner) != null }
        val first = boundAnalysis(scanner)!!
        first.deliver(frameWithQr("https://health-records.example/qr/NOSUCHCODE"))
        // The wait needs the toast and a new analysis instance (checked by identity with !==),
        // showing the scanner bound the camera again to scan once more.
        waitRunning { ShadowToast.getTextOfLatestToast() != null && boundAnalysis(scanner) != null && boundAnalysis(scanner) !== first }
        assertEquals("This QR code is not valid or no longer shared", ShadowToast.getTextOfLatestToast())

        boundAnalysis(scanner)!!.deliver(frameWithQr("https://health-records.example/qr/CARA0001QRAB"))
        // A known code makes the scanner finish and start the record's screen; its page URL extra
        // must match exactly, with record id 503.
        waitRunning { scanner.isFinishing }
        val result = shadowOf(scanner).nextStartedActivity
        assertEquals(36, result.getIntExtra("ARG_FIRST_FRAGMENT", 0))
        assertEquals(MedService.HOST_URL_2 + "/Data/Home/TextDisplayForMembers?id=503&templateId=3&groupChatId=0&sessionToken=" + Application.getInstance().sessionToken,
            result.getStringExtra("ARG_PDF_URL"))
    }
}
