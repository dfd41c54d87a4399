package com.milatec.talvadex_android.host

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.fragment.DoctorListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CareTeamTest {

    private val host = AppHost()

    @After
    fun stop() = host.stop()

    @Test
    fun theProvidersTabListsTheCareTeam() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        val main = host.signIn()
        main.findViewById<View>(R.id.careTeamButton).performClick()
        host.waitUntil { main.supportFragmentManager.fragments.isNotEmpty() && doctorList(main)?.mAdapter?.itemCount ?: 0 > 0 }
        AppHost.screenshot(main, 1)
        println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        val token = com.milatec.talvadex_android.Application.getInstance().authenticatedUser.result.sessionToken
        val conn = java.net.URL(com.milatec.talvadex_android.service.MedService.HOST_URL_2 + "/CareTeam?pageNumber=1&pageSize=50").openConnection() as java.net.HttpURLConnection
        conn.setRequestProperty("SessionToken", token)
        println("REPLY " + conn.responseCode + " " + (if (conn.responseCode < 400) conn.inputStream else conn.errorStream).bufferedReader().readText())
        println("FRAGS " + main.supportFragmentManager.fragments)
        assertEquals(2, doctorList(main)!!.mAdapter!!.itemCount)
    }

    private fun doctorList(main: androidx.fragment.app.FragmentActivity): DoctorListFragment? =
        main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DoctorListFragment>().firstOrNull()
}
