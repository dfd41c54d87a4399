/*
 * Exercises the care-team and provider screens after sign-in: listing, opening, deleting and
 * adding doctors, provider pages and their action buttons, access grants and chats. Two screens
 * the tests start directly are covered too. Most tests begin with careTeam, which opens the care
 * team and waits for its list to fill; details, searchAndOpen and connectedProvider build on it to
 * reach a provider's page. Results are checked in the UI, in intents taken from Robolectric's
 * started-activity queue, and by calling the host's server directly. Child screens are finished
 * and handed back with host.deliverResult, innermost first.
 */
package com.milatec.talvadex_android.host

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.fragment.DoctorListFragment
import com.milatec.talvadex_android.ui.activities.PatientMainActivity
import com.milatec.talvadex_android.ui.activities.SimpleActivity
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.fragment.MessagesFragment
import com.milatec.talvadex_android.ui.activities.EmptyActivity
import com.milatec.talvadex_android.ui.activities.NewChatActivity
import com.milatec.talvadex_android.ui.activities.AccessSettingsActivity
import com.milatec.talvadex_android.ui.activities.SelectAccessDateActivity
import com.milatec.talvadex_android.ui.activities.SelectAccessRecordsActivity
import com.milatec.talvadex_android.ui.activities.ShortGrantedAccessDetailActivity
import com.milatec.talvadex_android.ui.fragment.AccessSettingActiveFragment
import com.google.android.material.tabs.TabLayout
import com.milatec.talvadex_android.ui.activities.SearchDoctorActivity
import com.milatec.talvadex_android.ui.activities.DetailCareTeamActivity
import com.milatec.talvadex_android.fragment.BetterDoctorDetailsFragment
import org.robolectric.RuntimeEnvironment
import com.milatec.talvadex_android.ui.activities.IdentityValidationActivity
import org.junit.Assert.assertTrue
import com.milatec.talvadex_android.model.StateEnum
import com.milatec.talvadex_android.ui.activities.NewCareTeamActivity
import com.milatec.talvadex_android.ui.activities.SearchCareTeamActivity
import org.robolectric.shadows.ShadowToast
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CareTeamTest {

    /**
     * A new AppHost for each test instance; stop() runs after every test.
     */
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /** Providers → Care team: the list once loaded. */
    private fun careTeam(main: PatientMainActivity = host.signIn()): Pair<PatientMainActivity, RecyclerView> {
        main.findViewById<View>(R.id.careTeamButton).performClick()
        // Elvis binds tighter than the comparison, so a missing fragment or adapter counts as zero
        // items and the wait goes on.
        host.waitUntil { main.fragment<DoctorListFragment>()?.mAdapter?.itemCount ?: 0 > 0 }
        // The list is returned only after the wait, so callers can look for rows at once.
        return main to main.fragment<DoctorListFragment>()!!.mListView
    }

    @Test
    fun theCareTeamListsItsDoctorsOpensOneAndDeletesOne() {
        val (main, list) = careTeam()
        // The second argument numbers the screenshot, so each one saved in this class gets its own
        // number.
        AppHost.screenshot(main, 1)
        assertNotNull(list.rowWith("Linda Park, MD"))
        // The specialty and state show on the row as "specialty / state".
        assertNotNull(list.rowWith("Dermatology / CA"))

        // Open a doctor: the provider details screen for that doctor.
        list.rowWith("Robert Hayes")!!.findViewById<View>(R.id.content_view).performClick()
        // nextStartedActivity removes the intent from Robolectric's queue, so each later call sees
        // the next one started.
        val details = shadowOf(main).nextStartedActivity
        assertEquals(SimpleActivity::class.java.name, details.component!!.className)
        assertEquals(34, details.getIntExtra("ARG_FIRST_FRAGMENT", 0))
        // The doctor is identified by an "npi-" id string, not by a display name.
        assertEquals("npi-1467502938", details.getStringExtra("ARG_DOCTOR_ID"))

        // Delete one, confirmed: it leaves the list.
        list.rowWith("Linda Park")!!.findViewById<View>(R.id.delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The row disappears only after the server confirms the delete, so the test waits instead
        // of checking at once.
        host.waitUntil { list.rowWith("Linda Park") == null }
        assertNull(list.rowWith("Linda Park"))
        // Only the confirmed doctor is removed; the other stays.
        assertNotNull(list.rowWith("Robert Hayes"))
    }

    @Test
    fun aProviderFoundByStateJoinsTheCareTeamAndAnEmptySearchStartsNothing() {
        val (main, _) = careTeam()
        main.fragment<DoctorListFragment>()!!.newDoctors.performClick()
        // The add screen is started by the "+" control of the care-team fragment.
        val add = host.follow().last() as NewCareTeamActivity

        // Nothing chosen: the search button takes no tap.
        assertEquals(false, add.findViewById<View>(R.id.search_button).isClickable)

        // Selecting by ordinal relies on the spinner listing states in StateEnum order.
        add.findViewById<Spinner>(R.id.state).setSelection(StateEnum.TX.ordinal)
        // Idling runs the selection listener, which is what makes the search button clickable.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(true, add.findViewById<View>(R.id.search_button).isClickable)
        add.findViewById<View>(R.id.search_button).performClick()
        val search = host.follow().last() as SearchCareTeamActivity
        val results = search.findViewById<RecyclerView>(R.id.rv)
        // Results arrive in the background, so the test waits for the matching row.
        host.waitUntil { results.rowWith("Pediatrics / TX") != null }
        AppHost.screenshot(search, 2)
        // The search is limited to the chosen state: a CA doctor does not appear in TX results.
        assertNull(results.rowWith("Dermatology / CA"))
        val row = results.rowWith("Pediatrics / TX")!!
        // The row's first ImageButton, in allViews order, is its add button.
        allViews(row).filterIsInstance<ImageButton>().first().performClick()
        host.waitUntil { ShadowToast.getTextOfLatestToast() == search.getString(R.string.added_to_care_team) }
        assertEquals(search.getString(R.string.added_to_care_team), ShadowToast.getTextOfLatestToast())

        // Back on the care team, the doctor shows.
        search.finish(); host.deliverResult(search)
        add.finish(); host.deliverResult(add)
        // All fragments, nested ones included, are scanned; only fragments with a view are
        // checked, since mListView belongs to a fragment on screen.
        host.waitUntil { allFragments(main.supportFragmentManager.fragments).filterIsInstance<DoctorListFragment>().any { it.view != null && it.mListView.rowWith("Priya Shah") != null } }
        assertNotNull(allFragments(main.supportFragmentManager.fragments).filterIsInstance<DoctorListFragment>().firstNotNullOfOrNull { it.view?.let { _ -> it.mListView.rowWith("Priya Shah") } })
    }

    /** Care team → the doctor's row: the provider details screen (SimpleActivity(34)) once it shows the doctor. */
    private fun details(name: String, main: PatientMainActivity = host.signIn()): SimpleActivity {
        val (_, list) = careTeam(main)
        list.rowWith(name)!!.findViewById<View>(R.id.content_view).performClick()
        val screen = host.follow().last() as SimpleActivity
        host.waitUntil { screen.findViewById<TextView>(R.id.name)?.text?.contains(name) == true }
        return screen
    }

    /** The details screen's action buttons: records request, Direct mail, chat, call. */
    private fun actions(screen: SimpleActivity): List<View> =
        allViews(screen.findViewById(R.id.actionMenu)).filterIsInstance<com.github.clans.fab.FloatingActionButton>().take(4)

    @Test
    fun aCareTeamDoctorShowsItsProfileDialsAndAsksForValidationBeforeMail() {
        val screen = details("Robert Hayes")
        AppHost.screenshot(screen, 3)
        assertEquals("Cardiology", screen.findViewById<TextView>(R.id.specialty).text.toString())

        // Index 3 is the call button; it starts a dial intent and places no call.
        actions(screen)[3].performClick()
        val dial = shadowOf(screen).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_DIAL, dial.action)
        // The tel: URI carries the number with its plus sign as is.
        assertEquals("tel:+15125550177", dial.dataString)

        // Ann has no Direct address yet: mail offers identity validation instead.
        actions(screen)[1].performClick()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        // The prompt is found by its text among all the dialog's views.
        assertTrue(texts(ask.window!!.decorView).contains(screen.getString(R.string.you_need_to_validate)))
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling lets the positive button's handler start the next screen before the queue is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(IdentityValidationActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPlusMemberMailsHerDoctorAndRequestsHerRecordsWithTheLetter() {
        // Ruth (a Direct address of her own) has bought Plus on the web.
        host.serverCall("POST", "/User/Update/Level?level=Plus", host.sessionOf("ruth.okafor@example.com", "Harbor2024"))
        // Granted before the screen opens, so a check for these permissions reports them as
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Signing in as a different user; details opens the care team from that user's main
        // screen.
        val screen = details("Carlos Mendez", host.signIn("ruth.okafor@example.com", "Harbor2024"))

        actions(screen)[1].performClick()
        // With a Direct address and Plus, mail opens the app's own compose screen addressed to the
        // doctor's Direct address.
        val mail = shadowOf(screen).nextStartedActivity
        assertEquals(EmptyActivity::class.java.name, mail.component!!.className)
        assertEquals("carlos.mendez@direct.capitolcardio.example", mail.getStringExtra("ARG_EMAIL_TO"))

        actions(screen)[0].performClick()
        // The records request is started from queued main-thread work, so the looper is idled
        // before reading the intent.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val request = shadowOf(screen).nextStartedActivity
        assertEquals("carlos.mendez@direct.capitolcardio.example", request.getStringExtra("ARG_EMAIL_TO"))
        assertEquals(screen.getString(R.string.medical_records_request), request.getStringExtra("ARG_SUBJECT"))
        // The request carries the doctor's NPI number without the "npi-" prefix the care team
        // uses.
        assertEquals("1659384027", request.getStringExtra("ARG_NPI"))
        val letter = request.getStringExtra("ARG_BODY")!!
        // Passing the letter as the message prints the whole body if a check fails.
        assertTrue(letter, letter.startsWith("Dear Carlos Mendez,"))
        // The patient's names appear as labelled lines, last name first.
        assertTrue(letter, letter.contains("Last name: Okafor\nFirst name: Ruth\n"))
        assertTrue(letter, letter.endsWith("Ms. Okafor"))
    }

    /** Providers "+" → a search in [state] → the row of [doctor]: his page opens. */
    private fun searchAndOpen(main: PatientMainActivity, state: StateEnum, doctor: String) {
        main.fragment<DoctorListFragment>()!!.newDoctors.performClick()
        val add = host.follow().last() as NewCareTeamActivity
        // Selecting by ordinal makes the search button clickable once the looper idles, as in the
        // test above.
        add.findViewById<Spinner>(R.id.state).setSelection(state.ordinal)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        add.findViewById<View>(R.id.search_button).performClick()
        val results = (host.follow().last() as SearchCareTeamActivity).findViewById<RecyclerView>(R.id.rv)
        // Results load in the background; the row must exist before the tap below.
        host.waitUntil { results.rowWith(doctor) != null }
        ((results.rowWith(doctor) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0).performClick()
    }

    @Test
    fun aDoctorFoundBySearchIsAddedFromHisPage() {
        // careTeam signs in and leaves the main screen on the care team, whose "+" searchAndOpen
        // then uses.
        val (main, _) = careTeam()
        searchAndOpen(main, StateEnum.FL, "Thomas Reed")
        // The doctor's page opens as a SimpleActivity; the wait below lasts until it shows his
        // name.
        val page = host.follow().last() as SimpleActivity
        host.waitUntil { page.findViewById<TextView>(R.id.name)?.text?.contains("Thomas Reed") == true }
        AppHost.screenshot(page, 7)
        assertEquals("Orthopedic Surgery", page.findViewById<TextView>(R.id.specialty).text.toString())

        tapWord(page.window.decorView, page.getString(R.string.doctor_details_add_to_list))
        // A successful add from the page shows this toast, unlike the added_to_care_team toast of
        // the search list.
        host.waitUntil { ShadowToast.getTextOfLatestToast() == page.getString(R.string.network_sended) }
        assertEquals(page.getString(R.string.network_sended), ShadowToast.getTextOfLatestToast())
        // After adding, the page hides its add button.
        assertEquals(View.GONE, page.findViewById<View>(R.id.btnAddToList).visibility)
        // The server's care team is read directly to prove the doctor was stored, not only shown.
        val team = host.serverCall("GET", "/CareTeam?pageNumber=1&pageSize=50", Application.getInstance().sessionToken).toString()
        assertTrue(team, team.contains("npi-1902745683"))
    }

    @Test
    fun aProviderOutsideTheNetworkIsAskedFromHisPage() {
        // James (a provider who is a user) removes Ann from his network on his device.
        val james = host.sessionOf("james.okafor@example.com")
        // The delete is made with the provider's own session, before the patient signs in on the
        // device.
        host.serverCall("DELETE", "/Network/Delete/1", james)
        val (main, _) = careTeam()
        searchAndOpen(main, StateEnum.NY, "James Okafor")

        // His page (GET /User/Profile/3): no chat until he accepts.
        val page = host.follow().last() as SimpleActivity
        host.waitUntil { page.findViewById<TextView>(R.id.name)?.text?.contains("James Okafor") == true }
        // Index 2 is the chat button, disabled while he is outside her network.
        assertEquals(false, actions(page)[2].isEnabled)
        tapWord(page.window.decorView, page.getString(R.string.doctor_details_add_to_list))
        host.waitUntil { ShadowToast.getTextOfLatestToast() == page.getString(R.string.added_to_care_team) }
        // The provider's own network view shows the request from the patient's side.
        val asked = host.serverCall("GET", "/Network/Full", james).getJSONObject("Data").getJSONArray("Friends")
        // Checks for an entry whose LeftPart is user id 1 with Status 0.
        assertTrue(asked.toString(), (0 until asked.length()).map { asked.getJSONObject(it) }
            .any { it.getJSONObject("LeftPart").getInt("UserId") == 1 && it.getInt("Status") == 0 })
    }

    /** Care team → a provider who is a user and approved in Ann's network (seeded): his page, chat enabled. */
    private fun connectedProvider(name: String): Pair<PatientMainActivity, SimpleActivity> {
        val (main, list) = careTeam()
        // Checked again on every wait round, since the connected label appears only after the
        // row's network status loads.
        val connected = { list.rowWith(name)?.withText(main.getString(R.string.connected))?.isShown == true }
        host.waitUntil(done = connected)
        assertTrue(connected())
        list.rowWith(name)!!.findViewById<View>(R.id.content_view).performClick()
        val page = host.follow().last() as SimpleActivity
        // The wait lasts until chat is enabled too, since the page checks the connection after
        // showing the name.
        host.waitUntil { page.findViewById<TextView>(R.id.name)?.text?.contains(name) == true && actions(page)[2].isEnabled }
        return main to page
    }

    @Test
    fun aConnectedProviderIsGrantedAccessWhichShowsInTheAccessList() {
        val (main, page) = connectedProvider("James Okafor")
        AppHost.screenshot(page, 4)

        // Grant: record sections, then a period.
        tapWord(page.window.decorView, page.getString(R.string.doctor_details_grant_access))
        val sections = host.follow().last() as SelectAccessRecordsActivity
        val list = sections.findViewById<RecyclerView>(R.id.rv)
        // Nothing chosen yet: Next takes no tap.
        assertEquals(false, wordView(sections, sections.getString(R.string.next)).isClickable)
        // Ticking one section, Labs, is enough to make Next respond.
        list.rowWith("Labs")!!.findViewById<android.widget.CompoundButton>(R.id.checkButton).performClick()
        tapWord(sections.window.decorView, sections.getString(R.string.next))
        val period = host.follow().last() as SelectAccessDateActivity
        // The grant button likewise stays unclickable until a period is chosen.
        assertEquals(false, wordView(period, period.getString(R.string.access_grant)).isClickable)
        tapWord(period.window.decorView, period.getString(R.string.access_period_week))
        AppHost.screenshot(period, 5)
        tapWord(period.window.decorView, period.getString(R.string.access_grant))
        // Each screen finishes by itself once the grant succeeds; its result is then delivered so
        // the screen below it moves on.
        host.waitUntil { period.isFinishing }
        host.deliverResult(period)
        host.waitUntil { sections.isFinishing }
        host.deliverResult(sections)

        // Back on his page: the access shows, and its details open.
        host.waitUntil { page.findViewById<View>(R.id.expirePanel).visibility == View.VISIBLE }
        tapWord(page.window.decorView, page.getString(R.string.doctor_details_see_access))
        assertEquals(ShortGrantedAccessDetailActivity::class.java.name, host.follow().last().javaClass.name)

        drawerRow(main, R.string.drawer_access_settings).performClick()
        val access = host.follow().last() as AccessSettingsActivity
        // The second tab lists active accesses; the wait lasts until its list shows the provider.
        access.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.performClick()
        host.waitUntil { access.fragment<AccessSettingActiveFragment>()?.view?.findViewById<RecyclerView>(R.id.rv)?.rowWith("James Okafor") != null }
        assertNotNull(access.fragment<AccessSettingActiveFragment>()!!.requireView().findViewById<RecyclerView>(R.id.rv).rowWith("James Okafor"))
    }

    @Test
    fun aChatWithAConnectedProviderOpensFromHerPageWhichShowsHerSpecialty() {
        val (main, page) = connectedProvider("Maria Gonzalez")
        // The specialty shows as a bullet line on the page, and the line must be on screen.
        assertTrue(page.withText("• Cardiology").isShown)
        actions(page)[2].performClick()
        val newChat = host.follow().last() as NewChatActivity
        // The chat screen lists its participant before a title and create are accepted.
        host.waitUntil { newChat.findViewById<RecyclerView>(R.id.list).rowWith("Maria") != null }
        newChat.findViewById<android.widget.EditText>(R.id.chat_title_edit_text).setText("Check-up")
        newChat.findViewById<View>(R.id.create_chat).performClick()
        host.waitUntil { newChat.isFinishing }
        host.deliverResult(newChat)
        host.waitUntil { page.isFinishing }
        host.deliverResult(page)
        // Once both screens have delivered their results, the main screen shows the messages
        // fragment.
        host.waitUntil { main.fragment<MessagesFragment>() != null }
        // The chat is checked on the server by its title.
        val chats = host.serverCall("GET", "/SendBird/Chat", Application.getInstance().sessionToken).toString()
        assertTrue(chats, chats.contains("Check-up"))
    }

    /** The container of the word [word] on the screen (what a person taps). */
    private fun wordView(screen: android.app.Activity, word: String): View =
        allViews(screen.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == word }.parent as View

    // Orphans: nothing in the app starts these screens; the host starts them directly.

    @Test
    fun theLegacyDoctorSearchShowsADoctorsPageAndAddsHimToTheCareTeam() {
        // Only a session is needed here; the search screen is launched directly, not reached from
        // the main screen.
        host.signIn()
        val search = host.launch(android.content.Intent(RuntimeEnvironment.getApplication(), SearchDoctorActivity::class.java)).last() as SearchDoctorActivity
        val list = search.findViewById<RecyclerView>(R.id.list)
        // Typing alone runs the search: no button is pressed before the wait.
        search.findViewById<android.widget.EditText>(R.id.search).setText("Reed")
        host.waitUntil { list.rowWith("Thomas Reed") != null }
        // Results are filtered by the typed name, so another care-team doctor does not show.
        assertNull(list.rowWith("Robert Hayes"))
        ((list.rowWith("Thomas Reed") as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0).performClick()

        // His page (GET /Doctor?uid): the legacy provider details.
        host.waitUntil { search.fragment<BetterDoctorDetailsFragment>()?.view?.findViewById<TextView>(R.id.full_name)?.text?.contains("Thomas Reed") == true }
        AppHost.screenshot(search, 5)
        val page = search.fragment<BetterDoctorDetailsFragment>()!!.requireView()
        // The legacy page shows the specialty within a combined line, so contains is used.
        assertTrue(page.findViewById<TextView>(R.id.prof_region).text.contains("Orthopedic Surgery"))
        page.findViewById<View>(R.id.call_to_doctor).performClick()
        // This screen dials the number with no plus sign, unlike the card below.
        assertEquals("tel:13055550131", shadowOf(search).nextStartedActivity.dataString)

        assertTrue(search.findViewById<View>(R.id.add_doctor).isShown)
        // The add button is on the search screen itself, shown while the doctor's page is open.
        search.findViewById<View>(R.id.add_doctor).performClick()
        host.waitUntil { ShadowToast.getTextOfLatestToast() == search.getString(R.string.added_to_care_team) }
        val team = host.serverCall("GET", "/CareTeam?pageNumber=1&pageSize=50", Application.getInstance().sessionToken).toString()
        assertTrue(team, team.contains("npi-1902745683"))

        // Back to the search: its title, and no add button.
        search.findViewById<View>(R.id.back).performClick()
        // Back leaves the doctor's page and brings back the search's title.
        assertEquals(search.getString(R.string.doctor_search), search.findViewById<TextView>(R.id.activity_title).text.toString())
        // The add button is hidden again once no doctor page is open.
        assertEquals(View.GONE, search.findViewById<View>(R.id.add_doctor).visibility)
    }

    @Test
    fun theCareTeamDoctorCardShowsTheDoctorDialsAndWrites() {
        host.signIn()
        // The first entry of the server's Data array for this doctor, as JSON text.
        val json = host.serverCall("GET", "/Doctor?uid=npi-1902745683", null).getJSONArray("Data").getJSONObject(0).toString()
        // Unknown JSON fields are ignored so the server record maps onto DoctorModel; the model
        // then goes in as the screen's extra.
        val doctor = com.fasterxml.jackson.databind.ObjectMapper()
            .configure(com.fasterxml.jackson.databind.DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .readValue(json, com.milatec.talvadex_android.model.betterDoctorData.DoctorModel::class.java)
        val card = host.launch(android.content.Intent(RuntimeEnvironment.getApplication(), DetailCareTeamActivity::class.java)
            .putExtra(DetailCareTeamActivity.ARG_DOCTOR_MODEL, doctor)).last() as DetailCareTeamActivity
        AppHost.screenshot(card, 6)
        // The texts are passed as the message so a miss shows everything on screen.
        assertTrue(texts(card.window.decorView).toString(), texts(card.window.decorView).contains("Thomas Reed, MD"))

        card.findViewById<View>(R.id.call_to_doctor).performClick()
        // The card's dial URI has the plus sign percent-encoded as %2B.
        assertEquals("tel:%2B13055550131", shadowOf(card).nextStartedActivity.dataString)
        card.findViewById<View>(R.id.direct_email).performClick()
        val mail = shadowOf(card).nextStartedActivity
        assertEquals(EmptyActivity::class.java.name, mail.component!!.className)
        // The card writes to the doctor's Direct address through the app's own compose screen.
        assertEquals("thomas.reed@direct.coralortho.example", mail.getStringExtra("ARG_EMAIL_TO"))
    }

    /**
     * Depth-first preorder with the root first; take(4) and first() above depend on this order.
     */
    private fun allViews(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()
}
