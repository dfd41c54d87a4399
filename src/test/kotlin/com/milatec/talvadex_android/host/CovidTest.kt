/*
 * Robolectric tests drive the signed-in app through its COVID-19 features: the drawer's web page
 * and how its client routes links, a COVID result in the patient feed with its save, QR share and
 * view controls, and a vaccine import followed by the current-vaccines screen. Each test starts
 * from host.signIn() on its own AppHost, and stop() runs after every test. Screens are reached by
 * clicking real views, and the activity just opened is taken as the last element of host.follow()
 * or host.launch(). Server-side effects are checked through host.serverCall and by calling the
 * app's loaders directly on the test thread.
 */
package com.milatec.talvadex_android.host

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.ui.activities.SimpleActivity
import org.junit.After
import android.app.Activity
import android.os.Looper
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.fragment.CurrentVaccinesFragment
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.loaders.patients.BindedTestLoader
import com.milatec.talvadex_android.loaders.records.GetImmunizationLoader
import com.milatec.talvadex_android.model.FhirConectivityListItem
import com.milatec.talvadex_android.model.recordsData.immunization.ImmunizationResult
import com.milatec.talvadex_android.ui.activities.ImportVaccineActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import android.os.Environment
import androidx.recyclerview.widget.RecyclerView
import com.milatec.talvadex_android.adapters.PatientFeedAdapter
import com.milatec.talvadex_android.fragment.RecordDetailsFragment
import com.milatec.talvadex_android.model.Covid19RecordModel
import com.milatec.talvadex_android.model.recordsData.RecordResult3Model
import com.milatec.talvadex_android.ui.dialog.QRCodeViewerBottomDialog
import com.milatec.talvadex_android.ui.dialog.ShareRecordMenuBottomDialog
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Native graphics mode renders views and drawables with the real graphics stack, so the QR image
 * view can end up holding a drawable.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class CovidTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets a fresh host, and
     * stop() after each test releases it.
     */
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /** What the WebView asks its client when a link on the page is tapped. */
    private fun tap(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        // A main-frame GET with a gesture and no redirect makes the client see an ordinary tap on
        // a top-level link rather than a redirect or a subresource load.
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun theDrawersCovidPageShowsItsSiteAndSendsOtherSitesToTheBrowser() {
        val main = host.signIn()
        val drawer = main.findViewById<View>(R.id.navigationView)
        (drawer.withText(main.getString(R.string.covid19))!!.parent as View).performClick()
        val page = host.follow().last() as SimpleActivity
        val web = page.findViewById<WebView>(R.id.covid_web_view)
        assertEquals("https://www.healthrecords.example/covid-19-mobile", shadowOf(web).lastLoadedUrl)

        val client = shadowOf(web).webViewClient
        // A link to the site itself loads in the page.
        assertEquals(false, client.shouldOverrideUrlLoading(web, tap("https://www.healthrecords.example/covid-19-testing")))
        // Keeping a same-site link in the page must also not start another activity.
        assertNull(shadowOf(page).nextStartedActivity)
        client.shouldOverrideUrlLoading(web, tap("https://www.cdc.example/coronavirus"))
        // A link to another host is handed off as an ACTION_VIEW intent that carries the same URL.
        val browser = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://www.cdc.example/coronavirus", browser.dataString)
    }

    @Test
    fun aCovidResultInTheFeedSavesItsPdfSharesAndOpens() {
        val main = host.signIn()
        val feed = main.findViewById<RecyclerView>(R.id.list)
        // The lambda reads dataList again on each call because the adapter's list is replaced or
        // filled as the feed loads.
        val items = { (feed.adapter as PatientFeedAdapter).dataList }
        host.waitUntil { items().any { it is Covid19RecordModel } }
        val index = items().indexOfFirst { it is Covid19RecordModel }
        val result = items()[index] as Covid19RecordModel
        assertEquals("SARS-CoV-2 antigen", result.testName)
        // RecyclerView binds only rows near the screen, so the row is scrolled to and laid out
        // before the lookup, otherwise findViewHolderForAdapterPosition returns null. This is
        // redone for every control because a rebind can replace the row's views.
        fun control(word: Int): View {
            feed.scrollToPosition(index)
            feed.layOut()
            val row = feed.findViewHolderForAdapterPosition(index)!!.itemView
            return row.withText(main.getString(word))!!.parent as View
        }

        control(R.string.save).performClick()
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // Saving writes its PDF into the public Downloads folder under a name starting with
        // covid19_, and the file may appear only after the click returns.
        host.waitUntil { downloads.listFiles()?.any { it.name.startsWith("covid19_") } == true }
        // ISO-8859-1 maps every byte to one character, so the binary PDF reads without decoding
        // errors and its text stays searchable. single() fails if more than one covid19_ file
        // exists.
        val pdf = downloads.listFiles()!!.single { it.name.startsWith("covid19_") }.readText(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("SARS-CoV-2 antigen"))

        // Shared by a QR code: the link the scanner opens carries no session of Ann's, and opens the PDF.
        control(R.string.feed_share).performClick()
        host.waitUntil { main.fragment<ShareRecordMenuBottomDialog>()?.view != null }
        (main.fragment<ShareRecordMenuBottomDialog>()!!.requireView().findViewById<View>(R.id.shareQRIcon).parent as View).performClick()
        // The QR image is set only after the share link has been created, so a drawable on qrView
        // shows the share has completed.
        host.waitWithClock { main.fragment<QRCodeViewerBottomDialog>()?.view?.findViewById<android.widget.ImageView>(R.id.qrView)?.drawable != null }
        // The first broadcast's Source is the link encoded in the QR code.
        val link = host.serverCall("GET", "/LocationBroadcasts", Application.getInstance().sessionToken).getJSONArray("Data").getJSONObject(0).getString("Source")
        assertTrue(link, !link.contains(Application.getInstance().sessionToken))
        // Appending a different account's session to the link shows that the link alone gives
        // access to the PDF for someone else.
        assertTrue(java.net.URL(link + host.sessionOf("cara.diaz@example.com")).readText(Charsets.ISO_8859_1).contains("SARS-CoV-2 antigen"))
        // The dialog is dismissed so that the next click reaches the feed row.
        main.fragment<QRCodeViewerBottomDialog>()!!.dismiss()

        control(R.string.view).performClick()
        val details = host.follow().last() as SimpleActivity
        // The view control opens SimpleActivity with ARG_FIRST_FRAGMENT set to 35.
        assertEquals(35, details.intent.getIntExtra("ARG_FIRST_FRAGMENT", 0))
        val record = details.supportFragmentManager.fragments.filterIsInstance<RecordDetailsFragment>().single()
            .requireArguments().getSerializable("ARG_RECORD") as RecordResult3Model
        // The details screen must show the same record that the feed row held, matched by
        // recordId.
        assertEquals(result.recordId, record.recordId)
        assertEquals("SARS-CoV-2 antigen", record.title)
    }

    @Test
    fun importingVaccinesBindsTheRegistryAndShowsNeededAndPastVaccines() {
        host.signIn()
        val app = RuntimeEnvironment.getApplication()
        val token = Application.getInstance().sessionToken
        // Nothing in the app starts these screens: the host starts them directly.
        val import = host.launch(Intent(app, ImportVaccineActivity::class.java)).last() as ImportVaccineActivity
        import.findViewById<View>(R.id.yes).performClick()
        host.waitUntil { import.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(import).resultCode)
        assertEquals(app.getString(R.string.import_completed), ShadowToast.getTextOfLatestToast())
        @Suppress("UNCHECKED_CAST")
        val connections = BindedTestLoader(app, token).loadInBackground() as List<FhirConectivityListItem>
        assertEquals(listOf("MI-100234"), connections.map { it.patientId })

        // The immunizations are read straight from the server and then handed to the fragment,
        // rather than loaded by the screen itself.
        val immunizations = (GetImmunizationLoader(app, token).loadInBackground() as ImmunizationResult).immunizationList
        val page = host.launch(Intent(app, SimpleActivity::class.java).putExtra("ARG_FIRST_FRAGMENT", 17)).last() as SimpleActivity
        UiUtils.showFragment(page.supportFragmentManager, CurrentVaccinesFragment.newInstance(immunizations), false)
        // Idling the main looper runs the fragment transaction and binds the lists before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val needed = texts(page.findViewById<RecyclerView>(R.id.needed_list))
        assertTrue(needed.toString(), needed.containsAll(listOf("Zoster recombinant", "1/2", "Td/Tdap booster")))
        // A dose whose earliest date is still ahead is not overdue, and a row opens its description.
        val zoster = page.findViewById<RecyclerView>(R.id.needed_list).rowWith("Zoster recombinant")!!
        assertEquals(page.getColor(R.color.chat_message_color), zoster.findViewById<TextView>(R.id.due_date_value).currentTextColor)
        // After each check, back pops the description, and the looper is idled again so that the
        // list views exist for the next lookup.
        fun opensDescription(row: View) {
            row.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(texts(page.findViewById<RecyclerView>(R.id.description_list)).isNotEmpty())
            page.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
        }
        opensDescription(zoster)
        // The history tab lists past doses, with their amounts, in history_list.
        page.findViewById<View>(R.id.history_vaccine).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val history = texts(page.findViewById<RecyclerView>(R.id.history_list))
        assertTrue(history.toString(), history.containsAll(listOf("Influenza, unspecified formulation", "0.5 mL", "COVID-19, mRNA, 30 mcg/0.3 mL")))
        // A row in the history list must open a description just as a needed-vaccine row does.
        opensDescription(page.findViewById<RecyclerView>(R.id.history_list).rowWith("Tdap")!!)
    }
}
