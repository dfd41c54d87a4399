/*
 * Exercises the My insurance screens under Robolectric through an AppHost that signs in, follows
 * started activities, polls with waitUntil and answers server calls. Both tests begin at
 * openMyInsurance, so both see the same two seeded insurances. The tests read what the screens
 * show through rows and texts. They check what was stored by parsing the server's own GET
 * /Insurance reply with Jackson. Forms are filled inside the UpdateInsuranceFragment that editor
 * waits for, and its views are found by hint, text or type.
 */
package com.milatec.talvadex_android.host

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.ui.activities.InsuranceDetailActivity
import com.milatec.talvadex_android.ui.activities.MyInsuranceActivity
import com.milatec.talvadex_android.ui.fragment.UpdateInsuranceFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The drawer's My insurance list, adding, and a row's detail with edit and delete. */
@RunWith(RobolectricTestRunner::class)
class InsuranceTest {

    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /** Signs in, presses the drawer's My insurance and waits for the seeded list. */
    private fun openMyInsurance(): MyInsuranceActivity {
        // signIn returns the main screen reached after login, whose drawer holds the My insurance
        // entry.
        val main = host.signIn()
        // The drawer's My insurance entry: the row that shows the word.
        val word = find(main.window.decorView, TextView::class.java) { it.text.toString() == main.getString(R.string.drawer_my_insurance) }!!
        (word.parent as View).performClick()
        // follow yields the activities started since the last step; the last one is the insurance
        // list opened by the drawer tap.
        val list = host.follow().last() as MyInsuranceActivity
        // The list loads asynchronously; two is the number of seeded insurances, so the wait ends
        // once both rows are bound.
        host.waitUntil { rows(list).size >= 2 }
        return list
    }

    /** The signed-in user's insurances as the server holds them (its GET /Insurance). */
    private fun insurances(): List<JsonNode> =
        ObjectMapper().readTree(host.serverCall("GET", "/Insurance?pageNumber=1&pageSize=50", Application.getInstance().sessionToken).toString())["Data"]["Data"].toList()

    /**
     * Each row's label is its first non-empty text in depth-first order, or "" for a row with
     * none. With the seed this gives ["Blue Harbor Health", "Crestline Dental"].
     */
    private fun rows(activity: Activity): List<String> {
        // layOut is applied first so the RecyclerView has child views to read under Robolectric.
        val rv = activity.findViewById<RecyclerView>(R.id.rv).layOut()
        return (0 until rv.childCount).map { (texts(rv.getChildAt(it)).firstOrNull() ?: "") }
    }

    /**
     * EditText is checked before TextView because it is a TextView subclass; skipping it keeps
     * typed or hint-free input fields out of row labels and detail texts.
     */
    private fun texts(view: View): List<String> = when (view) {
        is EditText -> emptyList()
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Matches on the runtime class before casting, so the predicate only ever sees a T; returns
     * null when nothing under root matches.
     */
    private fun <T : View> find(root: View, type: Class<T>, test: (T) -> Boolean): T? =
        find(root) { type.isInstance(it) && test(type.cast(it)) }?.let { type.cast(it) }

    /**
     * Input fields are told apart by their hint string, so the hint resource must match exactly;
     * the !! throws if no field has it.
     */
    private fun field(root: View, hint: Int): EditText =
        find(root, EditText::class.java) { it.hint?.toString() == root.context.getString(hint) }!!

    /**
     * Buttons are matched by visible text; EditText is excluded so a field holding the same text
     * is never pressed.
     */
    private fun button(root: View, text: String): TextView =
        find(root, TextView::class.java) { it.text.toString() == text && it !is EditText }!!

    /**
     * The editor fragment is added after the click, so this waits until it is attached and its
     * view inflated before returning that view.
     */
    private fun editor(activity: FragmentActivity): View {
        host.waitUntil { activity.supportFragmentManager.fragments.any { it is UpdateInsuranceFragment && it.view != null } }
        return activity.supportFragmentManager.fragments.first { it is UpdateInsuranceFragment }.requireView()
    }

    @Test
    fun theListShowsTheSeededInsurancesAndAddingOneNeedsEveryField() {
        // Starts from the two seeded rows in server order.
        val list = openMyInsurance()
        assertEquals(listOf("Blue Harbor Health", "Crestline Dental"), rows(list))

        // The list's only floating action button opens the add form.
        find(list.window.decorView, com.google.android.material.floatingactionbutton.FloatingActionButton::class.java) { true }!!.performClick()
        val form = editor(list)
        // Only the provider is filled here, so saving must be refused with the required-fields
        // toast and nothing is added.
        field(form, R.string.insurance_provider).setText("Northwind Vision")
        button(form, list.getString(R.string.save)).performClick()
        assertEquals(list.getString(R.string.requires_fields_are_empty), ShadowToast.getTextOfLatestToast())

        // The test expects spinner position 3 to be stored as InsuranceType "Tertiary", as
        // asserted below.
        find(form, Spinner::class.java) { true }!!.setSelection(3)
        field(form, R.string.insured_full_name).setText("Ann Lee")
        field(form, R.string.employer).setText("Lakeside Design Co.")
        field(form, R.string.policy_number).setText("NV-5521")
        field(form, R.string.group_number).setText("903")
        // This field has no hint-based lookup; it is the first EditText whose grandparent is a
        // TextInputLayout.
        find(form, EditText::class.java) { it.parent?.parent is com.google.android.material.textfield.TextInputLayout }!!.setText("10")
        field(form, R.string.specialist).setText("20")
        field(form, R.string.emergency_room).setText("75")
        field(form, R.string.urgent_care).setText("30")
        field(form, R.string.rx).setText("5")
        // SeekBar progress is stored as is: 70 here comes back as InNetwork 70.
        form.findViewById<SeekBar>(R.id.inNetwork).progress = 70
        form.findViewById<SeekBar>(R.id.outNetwork).progress = 40
        button(form, list.getString(R.string.save)).performClick()

        // Saving posts to the server and reloads the list, so the wait is on the third row
        // appearing.
        host.waitUntil { rows(list).size == 3 }
        assertEquals(listOf("Blue Harbor Health", "Crestline Dental", "Northwind Vision"), rows(list))
        // The new insurance is expected last in the server's page-1 listing.
        val saved = insurances().last()
        assertEquals("Tertiary", saved["InsuranceType"].asText())
        assertEquals(70, saved["InNetwork"].asInt())
    }

    @Test
    fun aRowOpensItsDetailWhereItIsEditedAndDeleted() {
        // Opens the list with its two seeded rows.
        val list = openMyInsurance()
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        // The first clickable view inside the first row, Blue Harbor Health, opens its detail.
        find(rv.getChildAt(0), View::class.java) { it.hasOnClickListeners() }!!.performClick()
        val detail = host.follow().last() as InsuranceDetailActivity
        // Checks seeded values: provider, insured name, policy number and a dollar amount.
        assertTrue(texts(detail.window.decorView).containsAll(listOf("Blue Harbor Health", "Ann Lee", "BHH-204871", "$25")))

        // On the detail screen the floating action button opens the same editor fragment in update
        // mode.
        find(detail.window.decorView, com.google.android.material.floatingactionbutton.FloatingActionButton::class.java) { true }!!.performClick()
        val form = editor(detail)
        // Clearing the provider must block the update with the required-fields toast.
        field(form, R.string.insurance_provider).setText("")
        button(form, detail.getString(R.string.update)).performClick()
        assertEquals(detail.getString(R.string.requires_fields_are_empty), ShadowToast.getTextOfLatestToast())
        field(form, R.string.insurance_provider).setText("Blue Harbor Health Plus")
        button(form, detail.getString(R.string.update)).performClick()
        // The detail view refreshes after the server accepts the update.
        host.waitUntil { texts(detail.window.decorView).contains("Blue Harbor Health Plus") }
        // The edited insurance is expected first in the server's list.
        assertEquals("Blue Harbor Health Plus", insurances().first()["Provider"].asText())

        // The delete control is found by its content description, and the confirmation dialog's
        // positive button is then pressed.
        find(detail.window.decorView, View::class.java) { it.contentDescription == detail.getString(R.string.warning_delete_insurance) }!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Deleting finishes the detail activity; returnResult then hands its result to the list so
        // the list can reload.
        host.waitUntil { detail.isFinishing }
        host.returnResult(detail, list)
        // Only InsuranceId 2, Crestline Dental, remains on the server.
        assertEquals(listOf(2), insurances().map { it["InsuranceId"].asInt() })
        // The list reloads asynchronously after the result arrives, so it is polled until it shows
        // exactly the one row.
        host.waitUntil { rows(list) == listOf("Crestline Dental") }
        assertEquals(listOf("Crestline Dental"), rows(list))
        assertFalse(rows(list).contains("Blue Harbor Health Plus"))
    }
}
