/*
 * Drives the patient feed end to end: a signed-in main screen opens the compose screen, a post
 * with text and a gallery image is sent, then the new row's details screen shows the post and
 * deletes it. The second test takes a camera photo, removes it, posts only the text, and checks
 * that the server has no attachment for that post. Each activity reached by a click is taken as
 * the last entry of host.follow() and cast to the screen it is expected to be. A finished screen
 * hands its result back to the main screen through deliverResult before the feed is read again.
 */
package com.milatec.talvadex_android.host

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.service.MedService
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import java.time.Duration
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.adapters.PatientFeedAdapter
import com.milatec.talvadex_android.model.patient_posts.FeedItem
import com.milatec.talvadex_android.ui.activities.EmptyActivity
import com.milatec.talvadex_android.ui.activities.SimpleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** A new post with an image from the gallery, then its details and its deletion. */
@RunWith(RobolectricTestRunner::class)
class PostTest {

    /**
     * JUnit builds a new test-class instance for each test method, so each test gets its own host
     * and no state carries over between tests.
     */
    private val host = AppHost()

    /**
     * Runs after every test, whether it passes or fails, so the host is stopped even when an
     * assertion throws.
     */
    @After
    fun stop() = host.stop()

    /**
     * Reads the rows from the adapter's dataList rather than from views, so rows that are not laid
     * out still count. The list holds mixed row types, which is why callers filter with is
     * FeedItem.
     */
    private fun items(main: Activity): List<Any> =
        (main.findViewById<RecyclerView>(R.id.list).adapter as PatientFeedAdapter).dataList

    /** The host hands a finished activity's result back to the one that started it. */
    private fun deliverResult(from: Activity, to: Activity) {
        // Waiting on isFinishing first means the result is handed over only after the screen has
        // finished.
        host.waitUntil { from.isFinishing }
        host.returnResult(from, to)
    }

    /** An image in the device's gallery, as the picker hands it back: its content URI. */
    private fun galleryImage(): Uri {
        // An 8 by 8 bitmap filled with blue gives the PNG real pixel data, so a decoder reading it
        // gets a valid image.
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        val png = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // The URI only serves as a key: a read of it through the application's content resolver
        // returns the stream registered below.
        val uri = Uri.parse("content://com.example.gallery/images/42")
        // Registers the PNG bytes with the application's content resolver so the compose screen
        // can open the returned URI as a stream.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStream(uri, ByteArrayInputStream(png))
        return uri
    }

    /** The list's row at [index], scrolled into view and laid out on a phone-sized screen. */
    private fun rowAt(list: RecyclerView, index: Int): View {
        // Scrolling brings the row within the bound range. Without the measure and layout below,
        // no view holder would exist for the row and the lookup would return null.
        list.scrollToPosition(index)
        // Exact 1080 by 1920 specs give the list a fixed, phone-sized area to bind its rows into.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The !! turns a row that is still unbound into a NullPointerException at this point.
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    /**
     * Follows one post from start to end: an empty post is refused, a gallery image is attached
     * from the picker's result, the post appears first in the feed, the server serves its image,
     * and the post is deleted.
     */
    @Test
    fun aPostWithAnImageShowsInTheFeedAndItsDetailsDeleteIt() {
        // Waiting for at least 8 rows lets the feed's first load finish before the new-post button
        // is used.
        val main = host.signIn()
        host.waitUntil { items(main).size >= 8 }
        main.findViewById<View>(R.id.newPostBtn).performClick()
        val compose = host.follow().last() as SimpleActivity
        // The clicks below need the post button, so the test waits until it is found in the
        // compose screen's views.
        host.waitUntil { compose.findViewById<View>(R.id.postBtn) != null }

        // An empty post gives the code's message and sends nothing.
        compose.findViewById<View>(R.id.postBtn).performClick()
        assertEquals(compose.getString(R.string.please_enter_comment), ShadowToast.getTextOfLatestToast())

        compose.findViewById<EditText>(R.id.comments).setText("New running shoes")
        // The permissions are granted before the upload click, so that click never meets a denied
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        compose.findViewById<View>(R.id.uploadPhoto).performClick()
        // Robolectric records activities started for a result. The picker intent must be non-null
        // so the result below can be matched to it.
        val picker = shadowOf(compose).nextStartedActivityForResult
        assertNotNull(picker)
        // Answers the picker with RESULT_OK and the registered URI as its data, as a gallery app
        // would.
        shadowOf(compose).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(galleryImage()))
        compose.findViewById<View>(R.id.postBtn).performClick()
        // The success toast is checked only once the compose screen is finishing.
        host.waitUntil { compose.isFinishing }
        assertEquals(compose.getString(R.string.post_successfully_submitted), ShadowToast.getTextOfLatestToast())
        deliverResult(compose, main)
        // The wait matches on content because the feed reloads after the result. The new post must
        // then be the first row, at index 0.
        host.waitUntil { items(main).any { it is FeedItem && it.content == "New running shoes" } }
        val index = items(main).indexOfFirst { it is FeedItem && it.content == "New running shoes" }
        assertEquals(0, index)

        // Its details: the image from the server, and delete.
        val list = main.findViewById<RecyclerView>(R.id.list)
        rowAt(list, index).performClick()
        val details = host.follow().last() as EmptyActivity
        // The post's text, and its image as the server serves it for the image view.
        assertEquals("New running shoes", details.findViewById<android.widget.TextView>(R.id.description).text.toString())
        // The post id is read from the feed row, not from the details screen, and it keys the
        // attachment URL.
        val postId = (items(main)[index] as FeedItem).postId
        // The session token goes in the query string here and also in the SessionToken header of
        // the request.
        val url = MedService.HOST_URL_2 + "/Data/Home/GetAttachment/" + postId + "?sessionToken=" + Application.getInstance().sessionToken
        val served = java.net.URL(url).openConnection().apply { setRequestProperty("SessionToken", Application.getInstance().sessionToken) }
        // decodeStream returns null for bytes that are not an image, so a non-null bitmap shows
        // that the server serves an image for the post.
        assertNotNull(BitmapFactory.decodeStream(served.getInputStream()))

        // The next line clicks android.R.id.button1, the dialog's positive button, which confirms
        // the delete.
        details.findViewById<View>(R.id.delete).performClick()
        (ShadowDialog.getLatestDialog() as Dialog).findViewById<View>(android.R.id.button1).performClick()
        host.waitUntil { details.isFinishing }
        assertEquals(details.getString(R.string.post_successfully_deleted), ShadowToast.getTextOfLatestToast())
        deliverResult(details, main)
        // Requiring at least 8 rows as well as the post's absence keeps the check from passing on
        // a feed that is briefly empty.
        host.waitUntil { items(main).size >= 8 && items(main).none { it is FeedItem && it.content == "New running shoes" } }
        assertTrue(items(main).none { it is FeedItem && it.content == "New running shoes" })
    }

    /**
     * A photo that is taken and then removed must not be attached: the post goes out with text
     * only, and the server answers 404 for its attachment.
     */
    @Test
    fun aPhotoTakenAndThenRemovedIsNotPostedWithTheText() {
        // Points Robolectric's public external storage directory at the external storage root, so
        // public directories resolve on the test file system.
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath())
        val main = host.signIn()
        host.waitUntil { items(main).size >= 8 }
        main.findViewById<View>(R.id.newPostBtn).performClick()
        val compose = host.follow().last() as SimpleActivity
        host.waitUntil { compose.findViewById<View>(R.id.postBtn) != null }
        compose.findViewById<EditText>(R.id.comments).setText("Just text this time")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)

        // A photo: the camera app (the host) writes its picture where it was asked to; then the person removes it.
        compose.findViewById<View>(R.id.takePhoto).performClick()
        val camera = shadowOf(compose).nextStartedActivityForResult
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // Takes the newest file in the Talvadex pictures folder as the one the app named for the
        // camera. Either !! throws if the folder or the file is missing.
        val photo = java.io.File(com.milatec.talvadex_android.helpers.FileUtils.getPicturesDirectory(), "Talvadex").listFiles()!!.maxByOrNull { it.lastModified() }!!
        // Writes a real 40 by 30 JPEG into that file, doing the camera's part.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The capture result carries no data intent, since the picture is already in the file the
        // app named.
        shadowOf(compose).receiveResult(camera.intent, Activity.RESULT_OK, null)
        // Idling the main looper lets the app handle the capture result before the arrowImage
        // click.
        shadowOf(Looper.getMainLooper()).idle()
        compose.findViewById<View>(R.id.arrowImage).performClick()

        compose.findViewById<View>(R.id.postBtn).performClick()
        host.waitUntil { compose.isFinishing }
        deliverResult(compose, main)
        host.waitUntil { items(main).any { it is FeedItem && it.content == "Just text this time" } }
        val postId = items(main).filterIsInstance<FeedItem>().first { it.content == "Just text this time" }.postId
        // Asks the attachment endpoint for this post, with the token sent only as a header. A 404
        // means no attachment was stored.
        val served = java.net.URL(MedService.HOST_URL_2 + "/Data/Home/GetAttachment/" + postId).openConnection() as java.net.HttpURLConnection
        served.setRequestProperty("SessionToken", Application.getInstance().sessionToken)
        assertEquals(404, served.responseCode)
    }
}
