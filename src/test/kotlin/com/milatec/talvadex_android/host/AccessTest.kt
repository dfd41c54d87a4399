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
import org.junit.Assert.assertNotNull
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
}
