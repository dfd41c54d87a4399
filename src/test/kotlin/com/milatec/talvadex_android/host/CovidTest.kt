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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CovidTest {

    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /** What the WebView asks its client when a link on the page is tapped. */
    private fun tap(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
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
        (find(drawer) { it is TextView && it.text.toString() == main.getString(R.string.covid19) }!!.parent as View).performClick()
        val page = host.follow().last() as SimpleActivity
        val web = page.findViewById<WebView>(R.id.covid_web_view)
        assertEquals("https://www.healthrecords.example/covid-19-mobile", shadowOf(web).lastLoadedUrl)

        val client = shadowOf(web).webViewClient
        client.shouldOverrideUrlLoading(web, tap("https://www.healthrecords.example/covid-19-testing"))
        assertNull(shadowOf(page).nextStartedActivity)
        client.shouldOverrideUrlLoading(web, tap("https://www.cdc.example/coronavirus"))
        val browser = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://www.cdc.example/coronavirus", browser.dataString)
    }
}
