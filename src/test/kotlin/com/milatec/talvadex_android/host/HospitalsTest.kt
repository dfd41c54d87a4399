package com.milatec.talvadex_android.host

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.fragment.HospitalListFragment
import com.milatec.talvadex_android.ui.activities.PatientMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HospitalsTest {

    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /** Providers → Facilities: the list once loaded. */
    private fun hospitals(): Pair<PatientMainActivity, RecyclerView> {
        org.robolectric.shadows.ShadowLog.stream = System.out
        val main = host.signIn()
        main.findViewById<View>(R.id.careTeamButton).performClick()
        host.waitUntil { main.fragment<HospitalListFragment>() != null }
        val tabs = main.findViewById<TabLayout>(R.id.sliding_tabs)
        tabs.getTabAt(1)!!.view.performClick()
        val fragment = main.fragment<HospitalListFragment>()!!
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.list)
        host.waitUntil { list.adapter!!.itemCount > 3 }
        return main to list
    }

    @Test
    fun theListShowsConnectedSystemsFirstAndTheSearchFilters() {
        val (main, list) = hospitals()
        AppHost.screenshot(main, 1)
        assertNotNull(list.rowWith("Health Gorilla"))
        val cedar = list.rowWith("Cedar Valley Medical Center")!!
        assertEquals(View.VISIBLE, cedar.findViewById<View>(R.id.connected).visibility)
        assertEquals(View.GONE, list.rowWith("Hudson Regional Health")!!.findViewById<View>(R.id.connected).visibility)

        main.fragment<HospitalListFragment>()!!.requireView().findViewById<EditText>(R.id.search).setText("heart")
        host.waitUntil { list.rowWith("Hudson Regional Health") == null && list.rowWith("Austin Heart Institute") != null }
        assertNotNull(list.rowWith("Austin Heart Institute"))
        assertNull(list.rowWith("Hudson Regional Health"))
    }
}
