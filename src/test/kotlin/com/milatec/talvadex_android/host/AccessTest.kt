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
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccessTest {

    private val host = AppHost()

    @After
    fun stop() = host.stop()

    @Test
    fun accessSettingsListActiveAndEndedAccess() {
        val main = host.signIn()
        drawerRow(main, R.string.drawer_access_settings).performClick()
        val access = host.follow().last() as AccessSettingsActivity
        // The first tab: access that ended.
        host.waitUntil { access.fragment<AccessSettingHistoryFragment>()?.view?.findViewById<RecyclerView>(R.id.rv)?.rowWith("James Okafor") != null }
        val history = access.fragment<AccessSettingHistoryFragment>()!!.requireView().findViewById<RecyclerView>(R.id.rv)
        assertNotNull(history.rowWith("James Okafor"))
        assertNull(history.rowWith("Maria Gonzalez"))

        // The active tab.
        access.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.performClick()
        host.waitUntil { access.fragment<AccessSettingActiveFragment>()?.view?.findViewById<RecyclerView>(R.id.rv)?.rowWith("Maria Gonzalez") != null }
        AppHost.screenshot(access, 1)
        val active = access.fragment<AccessSettingActiveFragment>()!!.requireView().findViewById<RecyclerView>(R.id.rv)
        assertNotNull(active.rowWith("Maria Gonzalez"))
        assertNull(active.rowWith("James Okafor"))
    }

    /** Access settings → the active tab, loaded. */
    private fun activeAccess(): Pair<AccessSettingsActivity, RecyclerView> {
        val main = host.signIn()
        drawerRow(main, R.string.drawer_access_settings).performClick()
        val access = host.follow().last() as AccessSettingsActivity
        access.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.performClick()
        host.waitUntil { access.fragment<AccessSettingActiveFragment>()?.view?.findViewById<RecyclerView>(R.id.rv)?.rowWith("Maria Gonzalez") != null }
        return access to access.fragment<AccessSettingActiveFragment>()!!.requireView().findViewById(R.id.rv)
    }

    @Test
    fun anActiveAccessShowsItsDoctorAndTypesAndIsRevoked() {
        val (access, active) = activeAccess()
        open(active.rowWith("Maria Gonzalez")!!)
        val detail = host.follow().last() as GrantedAccessDetailActivity
        val types = detail.findViewById<RecyclerView>(R.id.rv)
        host.waitUntil { types.layOut().childCount == 3 }
        AppHost.screenshot(detail, 2)
        assertTrue(detail.findViewById<TextView>(R.id.name).text.contains("Maria"))
        assertEquals(3, types.childCount)

        // Revoke: the screen closes and the access leaves the active list.
        detail.findViewById<View>(R.id.btnCancelAccess).performClick()
        host.waitUntil { detail.isFinishing }
        host.deliverResult(detail)
        host.waitUntil { active.rowWith("Maria Gonzalez") == null }
        assertNull(active.rowWith("Maria Gonzalez"))
    }

    /** A row's tappable area (its binding_1 panel). */
    private fun open(row: View) = ((row as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0).performClick()
}
