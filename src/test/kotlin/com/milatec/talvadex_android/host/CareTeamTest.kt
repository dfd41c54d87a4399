package com.milatec.talvadex_android.host

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.fragment.DoctorListFragment
import com.milatec.talvadex_android.ui.activities.PatientMainActivity
import com.milatec.talvadex_android.ui.activities.SimpleActivity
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

    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /** Providers → Care team: the list once loaded. */
    private fun careTeam(): Pair<PatientMainActivity, RecyclerView> {
        val main = host.signIn()
        main.findViewById<View>(R.id.careTeamButton).performClick()
        host.waitUntil { main.fragment<DoctorListFragment>()?.mAdapter?.itemCount ?: 0 > 0 }
        return main to main.fragment<DoctorListFragment>()!!.mListView
    }

    @Test
    fun theCareTeamListsItsDoctorsOpensOneAndDeletesOne() {
        val (main, list) = careTeam()
        AppHost.screenshot(main, 1)
        assertNotNull(list.rowWith("Linda Park, MD"))
        assertNotNull(list.rowWith("Dermatology / CA"))

        // Open a doctor: the provider details screen for that doctor.
        list.rowWith("Robert Hayes")!!.findViewById<View>(R.id.content_view).performClick()
        val details = shadowOf(main).nextStartedActivity
        assertEquals(SimpleActivity::class.java.name, details.component!!.className)
        assertEquals(34, details.getIntExtra("ARG_FIRST_FRAGMENT", 0))
        assertEquals("npi-1467502938", details.getStringExtra("ARG_DOCTOR_ID"))

        // Delete one, confirmed: it leaves the list.
        list.rowWith("Linda Park")!!.findViewById<View>(R.id.delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        host.waitUntil { list.rowWith("Linda Park") == null }
        assertNull(list.rowWith("Linda Park"))
        assertNotNull(list.rowWith("Robert Hayes"))
    }
}
