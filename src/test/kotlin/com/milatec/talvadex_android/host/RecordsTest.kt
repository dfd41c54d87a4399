/*
 * Covers the patient's health records through the UI and the server. The records tab is viewed by
 * source, date and category, and a record's detail pages give favourite, PDF download and share.
 * Records are also listed from a feed update and from a source, a link opens one record, and the
 * medical files list uploads, hides and opens the CCDA page. Tests wait on texts collected from
 * windows and lists, and check server state by loading the document list with GetCcdaListLoader.
 * The file-level helpers at the end find views, collect their texts and climb to a swipeable row;
 * texts is used by ProfileTest too.
 */
package com.milatec.talvadex_android.host

import android.content.Intent
import android.net.Uri
import com.milatec.talvadex_android.helpers.PrefUtils
import com.milatec.talvadex_android.loaders.betterDoctors.LoginByEmailLoader
import com.milatec.talvadex_android.model.users.UserDetailModel
import com.milatec.talvadex_android.ui.activities.PatientMainActivity
import com.milatec.talvadex_android.ui.fragment.RecordIdDetailsFragment
import android.os.Environment
import com.milatec.talvadex_android.fragment.BrowserFragment
import com.milatec.talvadex_android.fragment.CcdaTabsFragment
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.adapters.DashboardTimeLinePagedAdapter
import com.milatec.talvadex_android.fragment.RecordDetailsFragment
import com.milatec.talvadex_android.model.recordsData.RecordResult3Model
import com.milatec.talvadex_android.ui.activities.SimpleActivity
import com.milatec.talvadex_android.ui.dialog.ShareRecordMenuBottomDialog
import com.milatec.talvadex_android.ui.fragment.RecordDetailAdvancedFragment
import com.milatec.talvadex_android.ui.fragment.RecordDetailSimpleFragment
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.milatec.talvadex_android.R
import org.junit.After
import com.milatec.talvadex_android.adapters.PatientFeedAdapter
import com.milatec.talvadex_android.model.UpdateResultModel
import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import com.milatec.talvadex_android.loaders.GetCcdaListLoader
import com.milatec.talvadex_android.model.CcdaListModel
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import com.milatec.talvadex_android.adapters.CcdaAdapter
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * NATIVE graphics mode has Robolectric draw views and bitmaps with real pixels, which the
 * screenshot calls here capture.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class RecordsTest {

    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /**
     * Opens the all-records tab and waits for the sources list to show both clinics. It then
     * switches the view type twice, taking screenshots, and checks that the timeline holds a dated
     * value.
     */
    @Test
    fun theRecordsTabShowsRecordsBySourceDateAndCategory() {
        val main = host.signIn()
        (main.findViewById<View>(R.id.all_records_icon).parent as View).performClick()
        // A lambda rather than a value, because the sources list may not exist yet and is looked
        // up again on each call.
        val sources = { main.findViewById<RecyclerView>(R.id.doctorsView) }
        host.waitUntil { sources() != null && texts(sources()).contains("Riverside Medical Center") }
        // The message argument is the list of texts, so a failing check reports what was shown.
        assertTrue(texts(sources()).toString(), texts(sources()).contains("Lakeside Family Clinic"))

        AppHost.screenshot(main, 10)
        // gridViewType is clicked twice, switching the view type and back, with the looper idled
        // in between for the screenshot.
        main.findViewById<View>(R.id.gridViewType).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        AppHost.screenshot(main, 11)
        main.findViewById<View>(R.id.gridViewType).performClick()
        val timeline = main.findViewById<RecyclerView>(R.id.timelineview)
        // Values come from the paged adapter's currentList. Null entries and null values are
        // dropped, and a missing list reads as empty.
        val dated = { (timeline.adapter as DashboardTimeLinePagedAdapter).currentList?.mapNotNull { it?.value } ?: emptyList() }
        host.waitUntil { dated().contains("5.6 %") }
        assertTrue(dated().toString(), dated().contains("5.6 %"))
        AppHost.screenshot(main, 12)
    }

    @Test
    fun aCategoryListsItsRecordsAndARecordShowsItsPagesFavouritePdfAndShare() {
        val main = host.signIn()
        // recordCategory opens the labs category from main and returns the list activity.
        val list = host.recordCategory(main, R.id.labsIcon)
        host.waitUntil { texts(list.window.decorView).contains("5.6 %") }
        assertTrue(texts(list.window.decorView).containsAll(listOf("5.6 %", "98 mg/dL", "Not detected")))
        AppHost.screenshot(list, 1)

        swipeRow(list, "5.6 %").performClick()
        host.waitUntil { details(list) != null }
        val details = details(list)!!
        // Waits until the advanced page's web view has HTML loaded with a base URL. The let keeps
        // the shadow lookup away from a null view.
        host.waitUntil { webView(details, RecordDetailAdvancedFragment::class.java)?.let { w: WebView -> shadowOf(w).lastLoadDataWithBaseURL } != null }
        // The simple page loads the server's TextDisplay URL, which carries the record's resource
        // id, its template id, the session token and groupChatId -1.
        val url = shadowOf(webView(details, RecordDetailSimpleFragment::class.java)).lastLoadedUrl
        val record = details.requireArguments().getSerializable("ARG_RECORD") as RecordResult3Model
        assertEquals(host.server.hostUrl2() + "/Data/Home/TextDisplay?id=" + record.realResourceId + "&templateId=" + record.templateId
                + "&sessionToken=" + Application.getInstance().sessionToken + "&groupChatId=-1", url)
        // The HTML loaded into the advanced page must contain the record's value.
        assertTrue(shadowOf(webView(details, RecordDetailAdvancedFragment::class.java)).lastLoadDataWithBaseURL.data.contains(record.value))
        AppHost.screenshot(list, 2)

        list.findViewById<View>(R.id.favorites_button).performClick()
        // Favouriting updates the record held in the fragment's arguments, and the wait ends when
        // its isFaved turns true.
        host.waitUntil { details.requireArguments().let { (it.getSerializable("ARG_RECORD") as RecordResult3Model).isFaved } }

        list.findViewById<View>(R.id.download_as_pdf).performClick()
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // The wait ends as soon as any file appears in Downloads.
        host.waitUntil { downloads.listFiles()?.isNotEmpty() == true }
        // single() requires exactly one file. ISO-8859-1 maps each byte to one char, so the binary
        // PDF reads without decoding errors and can be searched for the value.
        val pdf = downloads.listFiles()!!.single().readText(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF") && pdf.contains(record.value))

        list.findViewById<View>(R.id.attach_to_chat).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The share bottom sheet must be attached as a fragment of the list activity.
        assertTrue(list.supportFragmentManager.fragments.any { it is ShareRecordMenuBottomDialog })

        // The list is finished so that the favourites tab can be opened from main.
        list.finish()
        (main.findViewById<View>(R.id.favedIcon).parent as View).performClick()
        val faves = host.follow().last() as SimpleActivity
        host.waitUntil { texts(faves.window.decorView).contains(record.value) }
        // The favourites list must show the value just faved, along with Once daily.
        assertTrue(texts(faves.window.decorView).containsAll(listOf(record.value, "Once daily")))
    }

    /**
     * A feed update's eye icon lists only that update's records, and a source's row lists only
     * that source's records.
     */
    @Test
    fun aFeedUpdateAndASourceListTheirRecords() {
        val main = host.signIn()
        val feed = main.findViewById<RecyclerView>(R.id.list)
        val items = { (feed.adapter as PatientFeedAdapter).dataList }
        // Finds update 401 among the mixed feed rows by its type and id.
        host.waitUntil { items().any { it is UpdateResultModel && it.userUpdateId == 401 } }
        val index = items().indexOfFirst { it is UpdateResultModel && it.userUpdateId == 401 }
        feed.scrollToPosition(index)
        // Laying the list out after the scroll creates the view holder for index.
        feed.layOut()
        (feed.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<View>(R.id.eyeIcon).parent as View).performClick()
        val update = host.follow().last() as SimpleActivity
        // The update screen must be started with id 401 in ARG_UPDATE_ID.
        assertEquals(401, update.intent.getIntExtra("ARG_UPDATE_ID", 0))
        host.waitUntil { texts(update.window.decorView).contains("Hives") }
        assertTrue(texts(update.window.decorView).toString(), texts(update.window.decorView).containsAll(listOf("Never smoker", "Hives", "Not detected")))
        // 5.6 % must be absent, so the screen shows only the update's records.
        assertTrue(!texts(update.window.decorView).contains("5.6 %"))
        update.finish()

        (main.findViewById<View>(R.id.all_records_icon).parent as View).performClick()
        val sources = { main.findViewById<RecyclerView>(R.id.doctorsView) }
        host.waitUntil { sources() != null && texts(sources()).contains("Lakeside Family Clinic") }
        // rowWith finds the row holding the clinic's name, and !! turns a missing row into an
        // exception here.
        sources().rowWith("Lakeside Family Clinic")!!.performClick()
        val source = host.follow().last() as SimpleActivity
        // The source screen must be started with 28 in ARG_FIRST_FRAGMENT.
        assertEquals(28, source.intent.getIntExtra("ARG_FIRST_FRAGMENT", 0))
        host.waitUntil { texts(source.window.decorView).contains("5.6 %") }
        assertTrue(texts(source.window.decorView).toString(), texts(source.window.decorView).containsAll(listOf("5.6 %", "98 mg/dL", "128/82 mmHg")))
        // Hives, from the update seen earlier, must not appear in this source's list.
        assertTrue(!texts(source.window.decorView).contains("Hives"))
    }

    /**
     * Unlike signIn, this test sets the signed-in user itself, then starts the launcher with a
     * VIEW intent for a record link. The main screen must show record 105, and its confirm button
     * must download the PDF.
     */
    @Test
    fun aLinkWithARecordIdOpensThatRecordAndDownloadsItsPdf() {
        PrefUtils.put("KEY_FIRST_TIME_LOGIN", false)
        // loadInBackground runs the login on the test thread. The cast throws if the result is not
        // a UserDetailModel.
        val user = LoginByEmailLoader(Application.getInstance(), "ann.lee@example.com", "Spring2024").loadInBackground()
        Application.getInstance().setAuthenticatedUser(user as UserDetailModel, true)
        host.launch(AppHost.launcherIntent().setAction(Intent.ACTION_VIEW)
            .setData(Uri.parse("https://health-records.example/record?recordId=105")))
        val main = host.reached.filterIsInstance<PatientMainActivity>().last()
        shadowOf(Looper.getMainLooper()).idle()
        // single() requires exactly one RecordIdDetailsFragment on the main screen.
        val shown = main.supportFragmentManager.fragments.filterIsInstance<RecordIdDetailsFragment>().single()
        val web = shown.requireView().findViewById<WebView>(R.id.web_view)
        host.waitUntil { shadowOf(web).lastLoadDataWithBaseURL != null }
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("Hemoglobin A1c"))

        shown.requireView().findViewById<View>(R.id.btnConfirm).performClick()
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        host.waitUntil { downloads.listFiles()?.isNotEmpty() == true }
        // As in the earlier PDF check, ISO-8859-1 lets the file's bytes be searched for the value.
        assertTrue(downloads.listFiles()!!.single().readText(Charsets.ISO_8859_1).contains("5.6 %"))
    }

    /**
     * Lists the seeded documents, uploads a picked file, hides one document after confirmation,
     * and opens the CCDA document in its browser tab.
     */
    @Test
    fun medicalFilesListTheDocumentsAndTheCcdaOpensItsPage() {
        val main = host.signIn()
        val files = host.recordCategory(main, R.id.documentsIcon)
        host.waitUntil { texts(files.window.decorView).contains("Riverside summary of care.xml") }
        assertTrue(texts(files.window.decorView).containsAll(listOf("Lakeside visit summary.pdf", "Knee x-ray.png")))

        // Upload: the add button opens the file picker, which hands back the picked file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        files.findViewById<View>(R.id.ccda_add_pdf).performClick()
        val picker = shadowOf(files).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // Writes a small file that starts with the PDF header into the cache and hands it back as
        // a file URI.
        val picked = File(files.cacheDir, "Allergy letter.pdf").apply { writeText("%PDF-1.4 allergy letter") }
        shadowOf(files).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        host.waitUntil { texts(files.window.decorView).contains("Allergy letter.pdf") }
        // documents() asks the server, so the upload is checked beyond what the screen shows.
        assertTrue(documents().contains("Allergy letter.pdf"))

        // Hide: the row's hide button, confirmed, takes the document off the list and off the server's list.
        swipeRow(files, "Knee x-ray.png").let { (it.parent as View).findViewById<View>(R.id.hide) }.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // shown reads file names from the CcdaAdapter's data and is re-read on each call of the
        // wait.
        val shown = { (files.findViewById<RecyclerView>(R.id.list).adapter as CcdaAdapter).dataList.map { it.fileName } }
        host.waitUntil { !shown().contains("Knee x-ray.png") }
        // The remaining three must be in this exact order, with the upload first.
        assertEquals(listOf("Allergy letter.pdf", "Lakeside visit summary.pdf", "Riverside summary of care.xml"), shown())
        assertTrue(!documents().contains("Knee x-ray.png"))

        swipeRow(files, "Riverside summary of care.xml").performClick()
        val ccda = host.follow().last() as SimpleActivity
        // The CCDA screen must start with 29 in ARG_FIRST_FRAGMENT. Its tabs fragment must hold
        // exactly one BrowserFragment, whose ARG_WEB_URL points at document 301 with the session
        // token.
        assertEquals(29, ccda.intent.getIntExtra("ARG_FIRST_FRAGMENT", 0))
        val browser = ccda.supportFragmentManager.fragments.filterIsInstance<CcdaTabsFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<BrowserFragment>().single()
        assertEquals(host.server.hostUrl2() + "/Data/Home/Ccda/301?sessionToken=" + Application.getInstance().sessionToken,
            browser.requireArguments().getString("ARG_WEB_URL"))
    }

    /** Orphan: nothing opens the record list with the documents type, so the test starts it as its callers do. */
    @Test
    fun theDocumentsRecordListUploadsAndHidesDocuments() {
        host.signIn()
        // Builds the intent with a title, the action-bar title flag, fragment 25 and the documents
        // record template, and takes the last activity launched.
        val files = host.launch(Intent(RuntimeEnvironment.getApplication(), SimpleActivity::class.java)
            .putExtra("ARG_ACTIVITY_TITLE", "Documents").putExtra("ARG_SHOW_ACTION_BAR_TITLE", true)
            .putExtra("ARG_FIRST_FRAGMENT", 25).putExtra("ARG_RECORD_TEMPLATE", RecordResult3Model.RECORD_TYPE_DOCUMENTS)).last() as SimpleActivity
        host.waitUntil { texts(files.window.decorView).contains("Knee x-ray.png") }
        assertTrue(texts(files.window.decorView).contains("Lakeside visit summary.pdf"))

        // Upload: the button opens the file picker; a cancelled pick sends nothing, a picked file is added.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        files.findViewById<View>(R.id.newDocumentButton).performClick()
        val picker = shadowOf(files).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // A cancelled pick with no data must leave the server's list at three documents.
        shadowOf(files).receiveResult(picker.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, documents().size)
        files.findViewById<View>(R.id.newDocumentButton).performClick()
        val picked = File(files.cacheDir, "Care directive.pdf").apply { writeText("%PDF-1.4 care directive") }
        // The second picker intent is taken straight from the next activity started for a result.
        shadowOf(files).receiveResult(shadowOf(files).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        host.waitUntil { texts(files.window.decorView).contains("Care directive.pdf") }
        assertTrue(documents().contains("Care directive.pdf"))

        // Hide: the row's delete, confirmed, takes the document off the list and off the server's list.
        swipeRow(files, "Knee x-ray.png").let { (it.parent as View).findViewById<View>(R.id.delete) }.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The wait requires the uploaded document to still be shown, as well as Knee x-ray.png to
        // be gone.
        host.waitUntil { !texts(files.window.decorView).contains("Knee x-ray.png") && texts(files.window.decorView).contains("Care directive.pdf") }
        assertTrue(!texts(files.window.decorView).contains("Knee x-ray.png"))
        assertTrue(!documents().contains("Knee x-ray.png"))
    }

    /** The file names of the documents the server lists for the signed-in user. */
    private fun documents(): List<String> =
        (GetCcdaListLoader(RuntimeEnvironment.getApplication(), Application.getInstance().sessionToken, "100", "1").loadInBackground() as CcdaListModel)
            .result.map { it.fileName }

    /**
     * Returns the first RecordDetailsFragment attached to the activity, or null while none is
     * attached.
     */
    private fun details(activity: SimpleActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<RecordDetailsFragment>().firstOrNull()

    /**
     * Finds the child fragment of the given class and its web_view. The result is null while that
     * fragment or its view is absent.
     */
    private fun webView(details: RecordDetailsFragment, type: Class<out Fragment>): WebView? =
        details.childFragmentManager.fragments.firstOrNull { type.isInstance(it) }?.view?.findViewById(R.id.web_view)

}

/** The (swipeable) list row showing this text. */
fun swipeRow(activity: Activity, text: String): View {
    // Starts at the view showing the text and climbs through its parents until it reaches
    // smContentView. Above the root view the parent is not a View, so a text outside any such row
    // ends in a failed cast.
    var view: View = activity.withText(text)
    while (view.id != R.id.smContentView) view = view.parent as View
    return view
}

/**
 * Searches depth first, testing a view before its children and the children in index order. It
 * returns the first match, or null when nothing matches.
 */
fun find(view: View, test: (View) -> Boolean): View? {
    if (test(view)) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
    return null
}

/** The texts of every TextView under [view]. */
fun texts(view: View?): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
