/*
 * Drives the account screens end to end under Robolectric through AppHost, tapping views as a
 * person would. Outcomes are read from toasts, started activities and the messages that the host's
 * server records as sent. JUnit creates a new test instance for each test, so each one gets its
 * own host, and stop() tears it down afterwards. Steps that wait on background work go through
 * host.waitUntil, while settle only drains the main looper. Codes for SMS and e-mail steps are
 * read back with lastCode, and each wrong-code check picks a code that cannot match the sent one.
 */
package com.milatec.talvadex_android.host

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.NumberPicker
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.helpers.PrefUtils
import com.milatec.talvadex_android.host.WelcomeTest.Companion.all
import com.milatec.talvadex_android.host.WelcomeTest.Companion.visible
import com.milatec.talvadex_android.loaders.betterDoctors.LoginByEmailLoader
import com.milatec.talvadex_android.model.users.UserDetailModel
import com.milatec.talvadex_android.ui.activities.DeepPasswordConfirmActivity
import com.milatec.talvadex_android.ui.activities.LoginActivity
import com.milatec.talvadex_android.ui.activities.PatientMainActivity
import com.milatec.talvadex_android.ui.activities.PreMembershipActivity
import com.milatec.talvadex_android.ui.activities.SignUpSelection
import com.milatec.talvadex_android.ui.activities.SignupActivity
import com.milatec.talvadex_android.ui.activities.SimpleActivity
import com.milatec.talvadex_android.ui.activities.WelcomeActivity
import com.milatec.talvadex_android.views.PinEntryEditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.springframework.http.HttpStatus

/** Accounts: phone login, forgotten and reset passwords, patient sign-up by e-mail and by phone. */
@RunWith(RobolectricTestRunner::class)
class AccountsTest {

    /**
     * A new AppHost for each test instance; launch, follow, waitUntil and server are all reached
     * through it.
     */
    private val host = AppHost()
    /**
     * The number the login and SMS screens are given in local digits; lastCode looks up sent
     * messages by this full form.
     */
    private val annPhone = "+12015550123"

    /**
     * Runs after every test, pass or fail, so the next test starts from a stopped host.
     */
    @After
    fun stop() = host.stop()

    private fun loginScreen(): LoginActivity {
        // Setting this preference before launch makes the host open straight on the login screen;
        // the cast below fails otherwise.
        PrefUtils.put("KEY_FIRST_TIME_LOGIN", false)
        host.launch()
        return host.current as LoginActivity
    }

    @Test
    fun aPhoneLoginTakesTheTextedCodeAndAWrongCodeIsRefused() {
        val login = loginScreen()
        // pressText finds the visible text and taps it, or taps its row when it is a radio button
        // that is not clickable itself.
        pressText(login, login.getString(R.string.label_phone))
        login.findViewById<EditText>(R.id.phone_number).setText("201 555 0123")
        login.findViewById<View>(R.id.signIn).performClick()
        // Waits until the SMS fragment is resumed; a fragment still being added does not count.
        val sms = waitForFragment(login, "SignInSmsValidationFragment")
        // The code the server texted for this sign-in; the resend below sends a newer one.
        val code = lastCode(annPhone)

        // Whichever of the two fixed codes differs from the sent one is typed, so this entry is
        // always wrong.
        enterCode(sms, if (code == "000000") "111111" else "000000")
        // toastAfter returns only a toast raised by this tap, not one left over from earlier
        // steps.
        assertEquals("The code is not valid", toastAfter { sms.requireView().findViewById<View>(R.id.next).performClick() })

        assertEquals(login.getString(R.string.successfully_resend_otp), toastAfter { sms.requireView().findViewById<View>(R.id.resend).performClick() })
        // Read again after the resend, because the code to accept is the last one sent to this
        // number.
        val resent = lastCode(annPhone)
        enterCode(sms, resent)
        sms.requireView().findViewById<View>(R.id.next).performClick()
        // The login screen finishing marks that the sign-in went through and the next screens were
        // started.
        host.waitUntil { login.isFinishing }
        // Only the last two screens that follow() reports are compared, so screens started earlier
        // in the chain don't matter.
        assertEquals(listOf(PreMembershipActivity::class.java, PatientMainActivity::class.java), host.follow().map { it.javaClass }.takeLast(2))
        // The phone number belongs to the account with user id 1 on the host's server.
        assertEquals(1, Application.getInstance().authenticatedUser.result.data.userId)
    }

    @Test
    fun aForgottenPasswordIsResetFromTheEmailedLinkAndTheNewOneSignsIn() {
        val login = loginScreen()
        // The tap on "Forgot password?" lands on its row.
        (login.findViewById<View>(R.id.forgot_button).parent as View).performClick()
        // Lets the reset form appear before its fields are looked up below.
        settle()
        // The e-mail field is picked by its hint because the search runs over all visible views,
        // not by id.
        val email = visible(login).filterIsInstance<EditText>().first { it.hint?.toString() == "E-mail" }
        val send = visible(login).first { it.id == R.id.continue_button }
        // A snapshot of the sent count, used to show that an unknown address sends nothing.
        val sentBefore = host.server.sent().size
        // With the field still empty, the form refuses before any request is made.
        assertEquals(login.getString(R.string.email_is_empty), toastAfter { send.performClick() })
        email.setText("nobody@example.com")
        assertEquals("No account uses this e-mail address", toastAfter { send.performClick() })
        // After two refused attempts nothing new has been sent.
        assertEquals(sentBefore, host.server.sent().size)
        email.setText("ann.lee@example.com")
        assertEquals(login.getString(R.string.email_sent), toastAfter { send.performClick() })
        // The reset code the server e-mailed, which the link below carries back into the app.
        val code = lastCode("ann.lee@example.com")

        // The e-mail's link opens the app again.
        val link = AppHost.launcherIntent().setAction(Intent.ACTION_VIEW)
            .setData(Uri.parse("https://health-records.example/reset?code=$code&email=ann.lee@example.com"))
        // Launching with the ACTION_VIEW link is expected to open the password confirmation
        // screen, as the cast below asserts.
        host.launch(link)
        val confirm = host.current as DeepPasswordConfirmActivity
        confirm.findViewById<EditText>(R.id.password).setText("Winter2025")
        confirm.findViewById<EditText>(R.id.confirm).setText("Winter2026")
        // Different password and confirmation are refused on the device with this toast.
        assertEquals("Password doesn't match to confirm password", toastAfter { confirm.findViewById<View>(R.id.btnConfirm).performClick() })
        confirm.findViewById<EditText>(R.id.confirm).setText("Winter2025")
        confirm.findViewById<View>(R.id.btnConfirm).performClick()
        // The confirmation screen finishing marks that the new password was accepted.
        host.waitUntil { confirm.isFinishing }
        assertEquals(listOf(PreMembershipActivity::class.java, PatientMainActivity::class.java), host.follow().map { it.javaClass }.takeLast(2))

        // Calls the login loader directly and synchronously with the old password, outside any
        // screen.
        val old = LoginByEmailLoader(Application.getInstance(), "ann.lee@example.com", "Spring2024").loadInBackground() as UserDetailModel
        // The old password is now refused with 403, so the reset really replaced it.
        assertEquals(HttpStatus.FORBIDDEN, old.httpStatus)
    }

    @Test
    fun signingUpByEmailChecksTheAddressAndPasswordThenAsksToConfirmTheAddress() {
        val login = loginScreen()
        login.findViewById<View>(R.id.createAccount).performClick()
        // follow().last() is the screen the tap started; the cast fails if a different one opened.
        val selection = host.follow().last() as SignUpSelection
        selection.findViewById<View>(R.id.sign_up_patient).performClick()
        val signup = host.follow().last() as SignupActivity
        settle()
        pressText(signup, signup.getString(R.string.b_sign_up_by_email))
        // Destructuring takes the first three visible text fields other than the phone field, in
        // view order: e-mail, password, confirmation. Fewer than three throws.
        val (email, password, confirm) = visible(signup).filterIsInstance<EditText>().filter { it.id != R.id.phone_number }
        // The terms box is ticked before any attempt, so only the address and password checks can
        // refuse below.
        signup.findViewById<View>(R.id.termsCheckbox).performClick()

        email.setText("ann.lee@example.com")
        password.setText("Summer2025")
        confirm.setText("Summer2025")
        // An address that is already registered is refused with this toast.
        assertEquals("This e-mail address is already registered", toastAfter { signup.findViewById<View>(R.id.next).performClick() })
        email.setText("tom.ray@example.com")
        password.setText("summer")
        confirm.setText("summer")
        // The password "summer" has no digit and only six characters, so the length-and-mix rule
        // refuses it.
        assertEquals("The password needs at least 8 characters, with a letter and a digit", toastAfter { signup.findViewById<View>(R.id.next).performClick() })
        password.setText("Summer2025")
        confirm.setText("Summer2025")
        signup.findViewById<View>(R.id.next).performClick()
        // The profile form's first-name field appearing shows that the credentials step was
        // accepted.
        host.waitUntil { signup.findViewById<View>(R.id.first_name) != null }

        // Profile details of a 15-year-old: the terms sheet comes first.
        fillDetails(signup, "Tom", "Ray", yearsLater = 5)
        host.waitForSheet(signup)
        // The device turns: the system re-creates the sheet, which only closes; the details again bring it back.
        val turned = host.controllerOf(signup).recreate().get() as SignupActivity
        // The re-created copy of the sheet is closed with its first button.
        all(host.waitForSheet(turned).requireView()).first { it is android.widget.Button }.performClick()
        settle()
        fillDetails(turned, "Tom", "Ray", yearsLater = 5)
        // The sheet shown after filling in the details again, the one whose button the next step
        // presses.
        val sheet = host.waitForSheet(turned)
        all(sheet.requireView()).first { it is android.widget.Button }.performClick()
        // Waits for a dialog that is showing and whose texts include the validate-e-mail message.
        host.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true && dialogTexts().contains(turned.getString(R.string.validate_email)) }
        // The address confirmation really went out to the new address.
        assertTrue(host.server.sent().any { it.to() == "tom.ray@example.com" })
        // android.R.id.button1 is the positive button of a platform alert dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        assertEquals(LoginActivity::class.java, host.follow().last().javaClass)
    }

    @Test
    fun signingUpByPhoneForPlusVerifiesTheCodeSavesTheDetailsAndGoesOnToIdentityValidation() {
        // No preference is set here, so the launch lands on the welcome screen, as the cast below
        // asserts.
        host.launch()
        val welcome = host.current as WelcomeActivity
        welcome.findViewById<View>(R.id.patient).performClick()
        // Three Next taps page through the welcome steps; settling first lets each step's Next
        // become the visible one before it is looked up.
        repeat(3) {
            settle()
            visible(welcome).first { it.id == R.id.next }.performClick()
        }
        settle()
        welcome.findViewById<View>(R.id.sign_up_plus).performClick()
        val signup = host.follow().last() as SignupActivity
        settle()
        signup.findViewById<EditText>(R.id.phone_number).setText("201 555 0199")
        val (email, password, confirm) = visible(signup).filterIsInstance<EditText>().filter { it.id != R.id.phone_number }
        email.setText("kim.ng@example.com")
        password.setText("Autumn2025")
        confirm.setText("Autumn2025")
        // Next stays disabled with every field filled until the terms box is ticked.
        assertFalse(signup.findViewById<View>(R.id.next).isEnabled)
        signup.findViewById<View>(R.id.termsCheckbox).performClick()
        // The settle lets the checkbox change update Next's enabled state before the check.
        settle()
        assertTrue(signup.findViewById<View>(R.id.next).isEnabled)
        signup.findViewById<View>(R.id.next).performClick()

        // The SMS step for sign-up uses a different fragment from the login one.
        val sms = waitForFragment(signup, "SmsValidationFragment")
        // The code sent to the new number is entered as is, so this verification succeeds.
        enterCode(sms, lastCode("+12015550199"))
        sms.requireView().findViewById<View>(R.id.next).performClick()
        host.waitUntil { signup.findViewById<View>(R.id.first_name) != null }
        fillDetails(signup, "Kim", "Ng", yearsLater = 0)
        // A SimpleActivity on top marks that sign-up moved on from the details form.
        host.waitUntil { host.follow().last() is SimpleActivity }
        val next = host.current
        // The default 0 makes a missing extra fail, not pass; 10 is the fragment expected after
        // sign-up.
        assertEquals(10, next.intent.getIntExtra("ARG_FIRST_FRAGMENT", 0))
        val user = Application.getInstance().authenticatedUser.result.data
        assertEquals("Kim Ng", user.firstName + " " + user.lastName)
        assertEquals("kim.ng@example.com", user.email)
        // The third entry of the gender list, chosen in fillDetails, is stored as 1.
        assertEquals(1, user.gender)
    }

    @Test
    fun aProviderFindsTheirDirectoryEntryAndConfirmsItsDirectAddressWithTheEmailedCode() {
        val login = loginScreen()
        login.findViewById<View>(R.id.createAccount).performClick()
        (host.follow().last() as SignUpSelection).findViewById<View>(R.id.sign_up_provider).performClick()
        val signup = host.follow().last() as SignupActivity
        settle()
        // The name typed here carries over to the results screen's search box.
        signup.findViewById<EditText>(R.id.search_string).setText("Park")
        signup.findViewById<View>(R.id.search).performClick()
        val results = waitForFragment(signup, "SignupDoctorSearchResultFragment")
        // The search box comes filled in; the keyboard's search key runs the search.
        results.requireView().findViewById<EditText>(R.id.search).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = results.requireView().findViewById<ListView>(R.id.list)
        // Each check advances the main looper by 20 ms, then asks for exactly one result row and
        // at least one laid-out child.
        val filled = { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); list.adapter.count == 1 && list.childCount > 0 }
        // The button's search and the keyboard's may both answer: the list is read once both have.
        host.waitUntil(done = filled)
        Thread.sleep(500)
        host.waitUntil(done = filled)
        assertEquals("Linda Park, MD", list.getChildAt(0).findViewById<TextView>(R.id.title).text.toString())
        assertEquals("[CA] Dermatology", list.getChildAt(0).findViewById<TextView>(R.id.description).text.toString())
        // The one page the server has is shown once: the list asks for no more.
        assertEquals(1, list.adapter.count)
        list.getChildAt(0).performClick()

        val claim = waitForFragment(signup, "ClaimIdentityFragment")
        val direct = "linda.park@direct.pacificderm.example"
        // The claim screen must show the provider's Direct address as a radio button that is
        // already selected.
        assertTrue(all(claim.requireView()).filterIsInstance<RadioButton>().any { it.text.toString() == direct && it.isChecked })
        claim.requireView().findViewById<View>(R.id.send).performClick()
        val validation = waitForFragment(signup, "SignupValidationCodeFragment")
        // The code e-mailed to the Direct address being claimed.
        val code = lastCode(direct)
        val field = validation.requireView().findViewById<EditText>(R.id.validation_code)
        val validate = validation.requireView().findViewById<View>(R.id.validate)
        // A code that cannot match, as in the login test.
        field.setText(if (code == "000000") "111111" else "000000")
        assertEquals(signup.getString(R.string.something_is_wrong), toastAfter { validate.performClick() })
        // A refused code leaves the server with no confirmed Direct address.
        assertTrue(host.server.confirmedDirectAddresses().isEmpty())
        field.setText(code)
        validate.performClick()
        host.waitUntil { host.server.confirmedDirectAddresses().isNotEmpty() }
        // Exactly the one claimed address is confirmed, with no duplicates.
        assertEquals(listOf(direct), host.server.confirmedDirectAddresses())
    }

    // --- what a person does on these screens ---

    /** Types the name, picks a gender (female) and a birthday ([yearsLater] years after the picker's default, 20 years ago), presses Next. */
    private fun fillDetails(activity: AppCompatActivity, first: String, last: String, yearsLater: Int) {
        // The profile form's fields are looked up by id on the activity, so the form must already
        // be showing.
        activity.findViewById<EditText>(R.id.first_name).setText(first)
        activity.findViewById<EditText>(R.id.last_name).setText(last)
        activity.findViewById<View>(R.id.gender).performClick()
        val genders = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // performItemClick with position 2 selects the third entry, then the positive button
        // confirms it.
        genders.listView.performItemClick(genders.listView.adapter.getView(2, null, genders.listView), 2, 2)
        genders.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        activity.findViewById<View>(R.id.date_of_birth).performClick()
        val picker = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        // The year is taken to be the last NumberPicker in the date dialog's view tree.
        val year = all(picker.window!!.decorView).filterIsInstance<NumberPicker>().last()
        // What turning the year spinner does: the picker's own value change, reported to its listener.
        NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType)
            .apply { isAccessible = true }.invoke(year, year.value + yearsLater, true)
        // Confirming the dialog hands the chosen date to the form.
        picker.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        // Next is pressed after settling, so the picked date is applied first.
        activity.findViewById<View>(R.id.next).performClick()
        settle()
    }

    private fun AppHost.waitForSheet(activity: AppCompatActivity): Fragment {
        var sheet: Fragment? = null
        // The sheet is found by class name and captured, and the wait lasts until its view exists,
        // so callers can use requireView at once.
        waitUntil { activity.supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "UserAgreeBottomDialog" }?.also { sheet = it }?.view != null }
        return sheet!!
    }

    private fun waitForFragment(activity: AppCompatActivity, name: String): Fragment {
        var found: Fragment? = null
        // Requiring isResumed skips fragments still being added or replaced, so the returned one
        // is on screen.
        host.waitUntil { activity.supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == name && it.isResumed }?.also { found = it } != null }
        // On failure, the latest toast is added to the message, since a refused step usually
        // explains itself there.
        return found ?: throw AssertionError("$name not shown; toast: ${ShadowToast.getTextOfLatestToast()}")
    }

    private fun enterCode(fragment: Fragment, code: String) {
        // The PIN field is filled in one setText call, as if all digits were typed.
        fragment.requireView().findViewById<PinEntryEditText>(R.id.pin_entry).setText(code)
    }

    private fun pressText(activity: Activity, text: String) {
        val view = visible(activity).filterIsInstance<TextView>().first { it.text.toString() == text }
        // A radio button that isn't clickable itself takes its row's click.
        (if (view is RadioButton && !view.isClickable) view.parent as View else view).performClick()
        settle()
    }

    /** The code in the last SMS or e-mail the server sent to this phone or address. */
    private fun lastCode(to: String): String = host.server.sent().last { it.to() == to }.code()

    private fun toastAfter(action: () -> Unit): String? {
        // Counting toasts before the action means an earlier toast with the same text can't
        // satisfy the wait.
        val before = ShadowToast.shownToastCount()
        action()
        host.waitUntil { ShadowToast.shownToastCount() > before }
        // If the action raised more than one toast, this is the last one.
        return ShadowToast.getTextOfLatestToast()
    }

    /** Runs what the main thread has queued (fragment changes, bindings). */
    private fun settle() = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()

    /**
     * Lists the texts of all views in the latest dialog, including ones below the visible area.
     */
    private fun dialogTexts(): List<String> =
        all(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<TextView>().map { it.text.toString() }

}
