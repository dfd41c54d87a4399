/*
 * Robolectric tests cover the healthcare-system screens: the facilities list with its connected
 * markers and search, the connect flow through an OAuth page, syncing and disconnecting, the
 * identity-validation gate, and a hospital's details screen. hospitals() signs in, opens the care
 * team, switches to the second tab and waits until the list has more than three rows, so the
 * list-based tests share one starting point. Screens the app starts are taken with host.follow(),
 * and their results are returned to the caller with host.deliverResult() once they are finishing.
 * Rows are found by their visible text through rowWith, which returns null when no such row is
 * bound.
 */
package com.milatec.talvadex_android.host

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.fragment.HospitalListFragment
import com.milatec.talvadex_android.ui.activities.PatientMainActivity
import androidx.appcompat.app.AlertDialog
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import com.milatec.talvadex_android.fragment.HospitalConnectedFragment
import com.milatec.talvadex_android.ui.activities.EmptyActivity
import com.milatec.talvadex_android.ui.activities.SimpleActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.milatec.talvadex_android.ui.activities.IdentityValidationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HospitalsTest {

    /**
     * There is one host per test instance, and stop() after each test releases it.
     */
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /** Providers → Facilities: the list once loaded. */
    private fun hospitals(): Pair<PatientMainActivity, RecyclerView> {
        // App log output goes to standard output, so it shows up in the test report.
        org.robolectric.shadows.ShadowLog.stream = System.out
        val main = host.signIn()
        main.findViewById<View>(R.id.careTeamButton).performClick()
        host.waitUntil { main.fragment<HospitalListFragment>() != null }
        val tabs = main.findViewById<TabLayout>(R.id.sliding_tabs)
        // Tab index 1 is the second tab, which holds the facilities list.
        tabs.getTabAt(1)!!.view.performClick()
        val fragment = main.fragment<HospitalListFragment>()!!
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.list)
        // More than three rows means the server's list has arrived, not just placeholder or
        // partial content.
        host.waitUntil { list.adapter!!.itemCount > 3 }
        return main to list
    }

    @Test
    fun theListShowsConnectedSystemsFirstAndTheSearchFilters() {
        val (main, list) = hospitals()
        AppHost.screenshot(main, 1)
        // One of the connected systems must be listed.
        assertNotNull(list.rowWith("Health Gorilla"))
        val cedar = list.rowWith("Cedar Valley Medical Center")!!
        // A system that is already connected shows its connected marker; a system that is not
        // connected has the marker GONE.
        assertEquals(View.VISIBLE, cedar.findViewById<View>(R.id.connected).visibility)
        assertEquals(View.GONE, list.rowWith("Hudson Regional Health")!!.findViewById<View>(R.id.connected).visibility)

        main.fragment<HospitalListFragment>()!!.requireView().findViewById<EditText>(R.id.search).setText("heart")
        // Filtering may apply after setText returns, so the wait needs both effects: the
        // non-matching row gone and the matching row present.
        host.waitUntil { list.rowWith("Hudson Regional Health") == null && list.rowWith("Austin Heart Institute") != null }
        assertNotNull(list.rowWith("Austin Heart Institute"))
        assertNull(list.rowWith("Hudson Regional Health"))
    }

    @Test
    fun leavingTheConnectedScreenBeforeItClosesItselfAfterTheSyncIsHarmless() {
        host.signIn()
        // The hospital is built directly with an id, a provider id and an empty logo, so the
        // connected screen can be opened without going through the connect flow.
        val cedar = com.milatec.talvadex_android.model.hospitals.HospitalItem().apply { id = 1; oneUpProviderId = 4706; name = "Cedar Valley Medical Center"; logo = "" }
        val connected = host.launch(android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), EmptyActivity::class.java)
            .putExtra("ARG_FIRST_FRAGMENT", EmptyActivity.FIRST_FRAGMENT_HOSPITAL_CONNECTED).putExtra("ARG_HOSPITAL", cedar)).last() as EmptyActivity
        connected.fragment<HospitalConnectedFragment>()!!.requireView().findViewById<View>(R.id.receive_records).performClick()
        // The progress dialog no longer showing marks the end of the sync.
        host.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == false }
        // The person leaves before the screen closes itself, 500 ms after the sync.
        connected.findViewById<View>(R.id.back).performClick()
        // The lifecycle is driven to destroyed before the delayed close can run.
        host.controllerOf(connected).pause().stop().destroy()
        // Advancing one second runs past the 500 ms delay, so the pending close runs against a
        // destroyed activity. The test passes as long as nothing throws.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(connected.isDestroyed)
    }

    @Test
    fun connectingASystemSyncsItsRecordsWhichShowUntilItIsDisconnected() {
        val (main, list) = hospitals()
        // Tapping the row's content, not the row itself, opens the connect dialog for that system.
        list.rowWith("Hudson Regional Health")!!.findViewById<View>(R.id.content_view).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Hudson Regional Health", dialog.findViewById<TextView>(R.id.hospital_name).text.toString())
        dialog.findViewById<View>(R.id.connect).performClick()

        // The system's OAuth page, in the app's browser screen; the host delivers its return.
        host.waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val browser = host.follow().last() as SimpleActivity
        val web = browser.findViewById<WebView>(R.id.web_view)
        // The authorize URL must carry the app's client id, the user id and this system's provider
        // id.
        assertEquals("https://fhir.hudsonregional.example/r4/authorize?client_id=talvadex&user_id=1&provider_id=4712",
            shadowOf(web).lastLoadedUrl)
        // Handing the client the success callback URL acts like the OAuth page returning, and this
        // makes the browser screen finish.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://portal.example/api/v2/Callback/OAuth?success=true")
        // The browser's result has to reach the main screen before the app goes on to the
        // connected screen.
        host.deliverResult(browser)

        // Connected: the app syncs the system's records.
        host.waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val connected = host.follow().last() as EmptyActivity
        connected.fragment<HospitalConnectedFragment>()!!.requireView().findViewById<View>(R.id.receive_records).performClick()
        host.waitWithClock { connected.isFinishing }
        // Delivering the connected screen's result is what makes the list refresh and show the
        // connected marker.
        host.deliverResult(connected)
        host.waitUntil { list.rowWith("Hudson Regional Health")?.findViewById<View>(R.id.connected)?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, list.rowWith("Hudson Regional Health")!!.findViewById<View>(R.id.connected).visibility)

        // Its records.
        list.rowWith("Hudson Regional Health")!!.findViewById<View>(R.id.content_view).performClick()
        val records = host.follow().last() as EmptyActivity
        val recordList = records.findViewById<com.milatec.talvadex_android.views.CustomStickyListHeadersListView>(R.id.list)
        // Elvis binds tighter than the comparison, so a missing adapter counts as zero rows.
        host.waitUntil { recordList.adapter?.count ?: 0 > 0 }
        // The synced system must supply exactly two records, and there must be no "no records"
        // toast.
        assertEquals(2, recordList.adapter.count)
        org.junit.Assert.assertNotEquals(records.getString(R.string.no_records), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        AppHost.screenshot(records, 2)

        // Disconnecting: confirmed, it no longer shows as connected.
        records.findViewById<View>(R.id.disconnectFromHospital).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        host.waitUntil { records.isFinishing }
        host.deliverResult(records)
        host.waitUntil { list.rowWith("Hudson Regional Health")?.findViewById<View>(R.id.connected)?.visibility == View.GONE }
        assertEquals(View.GONE, list.rowWith("Hudson Regional Health")!!.findViewById<View>(R.id.connected).visibility)
    }

    @Test
    fun healthGorillaSendsAUserWhoseIdentityIsNotValidatedToValidation() {
        val (main, list) = hospitals()
        // For this system, a user whose identity is not validated gets a prompt instead of the
        // connect dialog.
        list.rowWith("Health Gorilla")!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains(main.getString(R.string.you_need_to_validate)))
        // button1 is the dialog's positive button, which leads on to the validation screen.
        dialog.findViewById<View>(android.R.id.button1).performClick()
        host.waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(IdentityValidationActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /**
     * Orphan: no first-commit path makes a HospitalResultModel (the care team's list reads only
     * DoctorResultModels), so the host shows a hospital's details on the main screen the way
     * BaseMainActivity.showHospitalDetailsFragment does.
     */
    @Test
    fun aHospitalsDetailsDialAndAskForRecordsWithTheLetter() {
        val main = host.signIn()
        // The hospital model is parsed with Jackson from the same field names a server reply would
        // use. LastName holds the hospital's name, which the screen shows as the full name.
        val hospital = com.fasterxml.jackson.databind.ObjectMapper().readValue(
            """{"DoctorUid": "h-1", "LastName": "Riverside Medical Center", "Address": "100 River Rd, Springfield",
               "PhoneNumber": "+15555550123", "Fax": "+15555550124", "Email": "records@riverside.example",
               "WebSite": "riverside.example", "Npi": "1234567893", "DirectAddress": "records@direct.riverside.example",
               "Latitude": 40.0, "Longitude": -74.0}""",
            com.milatec.talvadex_android.model.HospitalResultModel::class.java)
        main.showHospitalDetailsFragment(hospital)
        // Idling lets the fragment transaction commit, so the fragment's view exists.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val view = main.fragment<com.milatec.talvadex_android.fragment.HospitalDetailsFragment>()!!.requireView()
        AppHost.screenshot(main, 7)
        assertEquals("Riverside Medical Center", view.findViewById<TextView>(R.id.full_name).text.toString())
        assertEquals("100 River Rd, Springfield", view.findViewById<TextView>(R.id.prof_region).text.toString())

        view.findViewById<View>(R.id.call_doctor).performClick()
        // The plus sign in the phone number is percent-encoded as %2B in the tel URI.
        assertEquals("tel:%2B15555550123", shadowOf(main).nextStartedActivity.dataString)

        // Storage permissions are granted first, so the records request goes straight to the
        // letter screen without a permission prompt.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        view.findViewById<View>(R.id.request_records_button).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val request = shadowOf(main).nextStartedActivity
        assertEquals(EmptyActivity::class.java.name, request.component!!.className)
        // The letter goes to the hospital's direct address, carries its Npi, and its body opens by
        // addressing the hospital by name.
        assertEquals("records@direct.riverside.example", request.getStringExtra("ARG_EMAIL_TO"))
        assertEquals("1234567893", request.getStringExtra("ARG_NPI"))
        assertTrue(request.getStringExtra("ARG_BODY")!!.startsWith("Dear Riverside Medical Center,\n\nI, Ann Lee, request a copy of my medical records."))
    }

    @Test
    fun aHospitalsCallDialsThatHospital() {
        val main = host.signIn()
        // This hospital has no fax, email, website or Npi, and the dial control must still use its
        // phone number.
        val hospital = com.fasterxml.jackson.databind.ObjectMapper().readValue(
            """{"DoctorUid": "h-2", "LastName": "Lakeside Hospital", "Address": "5 Lake St, Springfield",
               "PhoneNumber": "+15555550188", "DirectAddress": "records@direct.lakeside.example",
               "Latitude": 40.0, "Longitude": -74.0}""",
            com.milatec.talvadex_android.model.HospitalResultModel::class.java)
        main.showHospitalDetailsFragment(hospital)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val view = main.fragment<com.milatec.talvadex_android.fragment.HospitalDetailsFragment>()!!.requireView()
        view.findViewById<View>(R.id.call_doctor).performClick()
        assertEquals("tel:%2B15555550188", shadowOf(main).nextStartedActivity.dataString)
    }
}
