package com.milatec.talvadex_android.host

import android.widget.EditText
import android.widget.TextView
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.ui.activities.MyProfileActivity
import com.milatec.talvadex_android.ui.dialog.EditUserAddressDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private val host = AppHost()

    @After
    fun stop() = host.stop()

    private fun openProfile(): MyProfileActivity {
        val main = host.signIn()
        drawerEntry(main, 12).performClick()
        return host.follow().last() as MyProfileActivity
    }

    @Test
    fun theAddressLoadsIntoTheDialogAndASavedChangeShowsOnTheProfile() {
        val profile = openProfile()
        val shownAddress = profile.findViewById<TextView>(R.id.fullAddress)
        assertEquals("12 Elm Street, Springfield, IL 62701", shownAddress.text.toString())

        profile.findViewById<android.view.View>(R.id.edit_address).performClick()
        host.waitUntil { profile.shown<EditUserAddressDialog>()?.view?.findViewById<EditText>(R.id.address_one_text)?.text?.isNotEmpty() == true }
        val dialog = profile.shown<EditUserAddressDialog>()!!.requireView()
        assertEquals("Springfield", dialog.findViewById<EditText>(R.id.city_text).text.toString())

        // An empty city gives the form's message and sends nothing.
        dialog.findViewById<EditText>(R.id.city_text).setText("")
        dialog.findViewById<android.view.View>(R.id.save).performClick()
        assertEquals(profile.getString(R.string.provide_required_fields), ShadowToast.getTextOfLatestToast())

        dialog.findViewById<EditText>(R.id.address_one_text).setText("40 Oak Avenue")
        dialog.findViewById<EditText>(R.id.city_text).setText("Peoria")
        dialog.findViewById<android.view.View>(R.id.save).performClick()
        host.waitUntil { profile.shown<EditUserAddressDialog>() == null }
        assertEquals("40 Oak Avenue, Peoria, IL 62701", shownAddress.text.toString())
    }
}
