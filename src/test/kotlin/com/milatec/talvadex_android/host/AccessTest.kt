/*
 * End-to-end Robolectric tests of the access settings screens, driven through AppHost. Each test
 * signs in, opens access settings from the drawer and follows the activities that each tap starts.
 * The tests cover the ended and active tabs, an account sent on to the care team, revoking an
 * access, and a shared type's records grouped under date headers. Lists are polled with
 * host.waitUntil before any assertion, because rows appear only after loading. Helpers find rows
 * by their text, tap a row's inner panel and gather WebViews.
 */
package com.milatec.talvadex_android.host

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.ui.activities.AccessSettingsActivity
import com.milatec.talvadex_android.ui.fragment.AccessSettingActiveFragment
import com.milatec.talvadex_android.ui.fragment.AccessSettingHistoryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import com.milatec.talvadex_android.ui.activities.GrantedAccessDetailActivity
import android.widget.TextView
import android.view.ViewGroup
import org.junit.Assert.assertNull
import org.junit.Test
import com.milatec.talvadex_android.model.ValidationModel
import com.milatec.talvadex_android.model.recordsData.RecordResult3Model
import com.milatec.talvadex_android.ui.activities.SharedRecordDetailActivity
import com.milatec.talvadex_android.ui.activities.SimpleActivity
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * NATIVE graphics mode makes Robolectric render views for real instead of with stubs.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccessTest {

    private val host = AppHost()

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    fun stop() = host.stop()

    @Test
    fun accessSettingsListActiveAndEndedAccess() {
        val main = host.signIn()
        drawerRow(main, R.string.drawer_access_settings).performClick()
        // The newest activity returned by follow() is taken to be the one this tap opened.
        val access = host.follow().last() as AccessSettingsActivity
        // The first tab: access that ended.
        host.waitUntil { access.fragment<AccessSettingHistoryFragment>()?.view?.findViewById<RecyclerView>(R.id.rv)?.rowWith("James Okafor") != null }
        val history = access.fragment<AccessSettingHistoryFragment>()!!.requireView().findViewById<RecyclerView>(R.id.rv)
        assertNotNull(history.rowWith("James Okafor"))
        // Each tab must list only its own kind of access; the reverse check is made on the active
        // tab below.
        assertNull(history.rowWith("Maria Gonzalez"))
        // An ended access offers to grant it again.
        open(history.rowWith("James Okafor")!!)
        val ended = host.follow().last() as GrantedAccessDetailActivity
        assertTrue(ended.withText(ended.getString(R.string.access_grant)).isShown)

        // The active tab.
        access.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.performClick()
        host.waitUntil { access.fragment<AccessSettingActiveFragment>()?.view?.findViewById<RecyclerView>(R.id.rv)?.rowWith("Maria Gonzalez") != null }
        AppHost.screenshot(access, 1)
        val active = access.fragment<AccessSettingActiveFragment>()!!.requireView().findViewById<RecyclerView>(R.id.rv)
        assertNotNull(active.rowWith("Maria Gonzalez"))
        assertNull(active.rowWith("James Okafor"))
    }

    @Test
    fun aPatientWithNoDoctorsIsSentFromAccessSettingsToHerProviders() {
        // For this account the access screen finishes on its own, and the main activity must then
        // show the care team fragment.
        val main = host.signIn("ben.cole@example.com", "Spring2024")
        drawerRow(main, R.string.drawer_access_settings).performClick()
        val access = host.follow().last() as AccessSettingsActivity
        host.waitUntil { access.isFinishing }
        assertTrue(access.isFinishing)
        // The finished screen's result is delivered explicitly before the main activity is
        // checked.
        host.deliverResult(access)
        host.waitUntil { main.fragment<com.milatec.talvadex_android.fragment.CareTeamFragment>() != null }
        assertNotNull(main.fragment<com.milatec.talvadex_android.fragment.CareTeamFragment>())
    }

    /** Access settings → the active tab, loaded. */
    private fun activeAccess(): Pair<AccessSettingsActivity, RecyclerView> {
        val main = host.signIn()
        drawerRow(main, R.string.drawer_access_settings).performClick()
        val access = host.follow().last() as AccessSettingsActivity
        // Index 1 is the active tab; index 0, the tab shown first, lists ended access.
        access.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.performClick()
        host.waitUntil { access.fragment<AccessSettingActiveFragment>()?.view?.findViewById<RecyclerView>(R.id.rv)?.rowWith("Maria Gonzalez") != null }
        // The activity is returned as well, for tests that need it, together with a list that
        // already contains the sample row.
        return access to access.fragment<AccessSettingActiveFragment>()!!.requireView().findViewById(R.id.rv)
    }

    @Test
    fun anActiveAccessShowsItsDoctorAndTypesAndIsRevoked() {
        val (access, active) = activeAccess()
        open(active.rowWith("Maria Gonzalez")!!)
        val detail = host.follow().last() as GrantedAccessDetailActivity
        val types = detail.findViewById<RecyclerView>(R.id.rv)
        // The list is laid out before counting so that childCount reflects the bound rows; this
        // doctor is expected to have three shared types.
        host.waitUntil { types.layOut().childCount == 3 }
        AppHost.screenshot(detail, 2)
        assertTrue(detail.findViewById<TextView>(R.id.name).text.contains("Maria"))
        assertEquals(3, types.childCount)

        // Revoke: the screen closes and the access leaves the active list.
        val revoke = detail.withText(detail.getString(R.string.access_revoke))
        assertTrue(revoke.isShown)
        // The detail screen must finish, return its result, and leave the active list reloaded
        // without this row.
        revoke.performClick()
        host.waitUntil { detail.isFinishing }
        host.deliverResult(detail)
        host.waitUntil { active.rowWith("Maria Gonzalez") == null }
        assertNull(active.rowWith("Maria Gonzalez"))
    }

    @Test
    fun aSharedTypeListsItsRecordsUnderDateHeadersAndOpensOne() {
        val (_, active) = activeAccess()
        open(active.rowWith("Maria Gonzalez")!!)
        val detail = host.follow().last() as GrantedAccessDetailActivity
        val types = detail.findViewById<RecyclerView>(R.id.rv)
        host.waitUntil { types.rowWith("Labs") != null }
        types.rowWith("Labs")!!.performClick()
        val shared = host.follow().last() as SharedRecordDetailActivity
        val records = shared.findViewById<RecyclerView>(R.id.rv)
        host.waitUntil { records.rowWith("98 mg/dL") != null }
        AppHost.screenshot(shared, 3)
        assertEquals("Labs", shared.findViewById<TextView>(R.id.title).text.toString())
        // Each date's header comes before its records (a record row shows its value).
        val rows = (0 until records.childCount).map { texts(records.getChildAt(it)) }
        val header = rows.indexOf(listOf("01/16/2024"))
        // The rows are used as the failure message, so a wrong order shows everything that was
        // seen.
        assertTrue(rows.toString(), header >= 0 && rows.indexOfFirst { r -> r.contains("98 mg/dL") } > header)
        assertTrue(rows.toString(), rows.any { r -> r.contains("09/19/2023") })
        // The date headers come newest first, as the server pages the records.
        assertEquals(listOf("01/18/2024", "01/16/2024", "09/19/2023", "01/08/2022"), rows.filter { it.size == 1 && it[0].matches(Regex("\\d\\d/\\d\\d/\\d{4}")) }.map { it[0] })

        // Opening a record starts SimpleActivity; its extras carry fragment number 35 and the
        // record model.
        records.rowWith("98 mg/dL")!!.performClick()
        val record = host.follow().last() as SimpleActivity
        // The fallback 0 differs from 35, so a missing extra cannot pass the check.
        assertEquals(35, record.intent.getIntExtra("ARG_FIRST_FRAGMENT", 0))
        assertEquals("LDL cholesterol", ((record.intent.getSerializableExtra("ARG_RECORD_DATA") as ValidationModel<*>).result as RecordResult3Model).title)
        // Its page (Robolectric's WebView loads none: the URL it was given).
        val pages = { webViews(record.window.decorView).mapNotNull { org.robolectric.Shadows.shadowOf(it).lastLoadedUrl } }
        // The URL is polled because the WebView is given it some time after the activity starts.
        host.waitUntil(10) { pages().any { it.contains("templateId=106") } }
        // The page must be the TextDisplay path on the server's second host URL and carry template
        // id 106.
        assertTrue(pages().toString(), pages().any { it.startsWith(host.server.hostUrl2() + "/Data/Home/TextDisplay?") && it.contains("templateId=106") })
        assertTrue(texts(record.window.decorView).contains("Labs"))
    }

    /**
     * Walks the view tree depth first and collects every WebView, nested ones included.
     */
    private fun webViews(view: View): List<android.webkit.WebView> = when (view) {
        is android.webkit.WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A row's tappable area (its binding_1 panel). */
    private fun open(row: View) = ((row as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0).performClick()
}
