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

    @Test
    fun aProviderFoundByStateJoinsTheCareTeamAndAnEmptySearchStartsNothing() {
        val (main, _) = careTeam()
        main.fragment<DoctorListFragment>()!!.newDoctors.performClick()
        val add = host.follow().last() as NewCareTeamActivity

        // Nothing chosen: the search button takes no tap.
        assertEquals(false, add.findViewById<View>(R.id.search_button).isClickable)

        add.findViewById<Spinner>(R.id.state).setSelection(StateEnum.TX.ordinal)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(true, add.findViewById<View>(R.id.search_button).isClickable)
        add.findViewById<View>(R.id.search_button).performClick()
        val search = host.follow().last() as SearchCareTeamActivity
        val results = search.findViewById<RecyclerView>(R.id.rv)
        host.waitUntil { results.rowWith("Pediatrics / TX") != null }
        AppHost.screenshot(search, 2)
        assertNull(results.rowWith("Dermatology / CA"))
        val row = results.rowWith("Pediatrics / TX")!!
        allViews(row).filterIsInstance<ImageButton>().first().performClick()
        host.waitUntil { ShadowToast.getTextOfLatestToast() == search.getString(R.string.added_to_care_team) }
        assertEquals(search.getString(R.string.added_to_care_team), ShadowToast.getTextOfLatestToast())

        // Back on the care team, the doctor shows.
        search.finish(); host.deliverResult(search)
        add.finish(); host.deliverResult(add)
        host.waitUntil { allFragments(main.supportFragmentManager.fragments).filterIsInstance<DoctorListFragment>().any { it.view != null && it.mListView.rowWith("Priya Shah") != null } }
        assertNotNull(allFragments(main.supportFragmentManager.fragments).filterIsInstance<DoctorListFragment>().firstNotNullOfOrNull { it.view?.let { _ -> it.mListView.rowWith("Priya Shah") } })
    }

    private fun allViews(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()
}
