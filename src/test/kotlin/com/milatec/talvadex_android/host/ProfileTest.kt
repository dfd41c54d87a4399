/*
 * Exercises the profile screens of a signed-in user: address editing in a dialog, a phone change
 * confirmed by an SMS code, a gallery photo uploaded as the profile image, and two screens that
 * the tests start directly by intent. Dialogs are found with profile.shown<T>() and read through
 * requireView, so the main looper is idled or waited on after each click that opens one. The
 * gallery's and chooser's answers come from Robolectric's receiveResult. Server effects are then
 * read back over HTTP or from host.server's sent messages. Each test owns an AppHost that is
 * stopped after it.
 */
package com.milatec.talvadex_android.host

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.EditText
import com.milatec.talvadex_android.service.MedService
import com.milatec.talvadex_android.ui.dialog.EditUserImageDialog
import com.milatec.talvadex_android.ui.dialog.EditUserPhoneDialog
import com.milatec.talvadex_android.ui.dialog.EditUserPhoneVerifyDialog
import com.milatec.talvadex_android.ui.dialog.MenuPhotoBottomDialog
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import android.widget.TextView
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.ui.activities.MyProfileActivity
import com.milatec.talvadex_android.ui.activities.profile.PatientProfileActivity
import com.milatec.talvadex_android.ui.activities.profile.ProfileEditActivity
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

    /**
     * Signs in, then clicks the drawer row labelled with the My profile string. The profile is the
     * last activity reached from that click.
     */
    private fun openProfile(): MyProfileActivity {
        val main = host.signIn()
        drawerRow(main, R.string.drawer_my_profile).performClick()
        return host.follow().last() as MyProfileActivity
    }

    /**
     * Checks that the seeded address loads into the dialog and that an empty city gets the
     * required-fields message. Then a new street and city are saved and must show on the profile's
     * address line.
     */
    @Test
    fun theAddressLoadsIntoTheDialogAndASavedChangeShowsOnTheProfile() {
        val profile = openProfile()
        val shownAddress = profile.findViewById<TextView>(R.id.fullAddress)
        // Before any edit, the profile shows the seeded address as one comma-joined line.
        assertEquals("12 Elm Street, Springfield, IL 62701", shownAddress.text.toString())

        profile.findViewById<android.view.View>(R.id.edit_address).performClick()
        // A filled street field shows that the dialog's data has loaded. The ?. chain keeps the
        // condition false while the dialog or its view does not exist yet.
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
        // The dialog leaving the screen marks the save as done. The same TextView read earlier
        // must now show the new street and city, with the state and zip unchanged.
        host.waitUntil { profile.shown<EditUserAddressDialog>() == null }
        assertEquals("40 Oak Avenue, Peoria, IL 62701", shownAddress.text.toString())
    }

    /**
     * A new number gets a code by SMS. A code that cannot match is refused with a toast, and the
     * real code closes the dialog and updates the number shown.
     */
    @Test
    fun aNewPhoneNumberTakesTheCodeSentToItAndAWrongCodeIsRefused() {
        val profile = openProfile()
        profile.findViewById<android.view.View>(R.id.edit_phone).performClick()
        // Idling the main looper runs the dialog's fragment transaction so that
        // shown<EditUserPhoneDialog>() finds it.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val phone = profile.shown<EditUserPhoneDialog>()!!.requireView()
        phone.findViewById<EditText>(R.id.phone_number).setText("2125550147")
        phone.findViewById<android.view.View>(R.id.save).performClick()
        host.waitUntil { profile.shown<EditUserPhoneVerifyDialog>() != null }
        // The last message the host's server sent is the verification SMS. The ten digits typed,
        // 2125550147, are sent to +12125550147.
        val sms = host.server.sent().last()
        assertEquals("+12125550147", sms.to())

        val verify = profile.shown<EditUserPhoneVerifyDialog>()!!.requireView()
        val pin = verify.findViewById<EditText>(R.id.pin_entry)
        // Always types a code that differs from the one sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        pin.setText(if (sms.code() == "000000") "111111" else "000000")
        verify.findViewById<android.view.View>(R.id.next).performClick()
        // The wait ends only when the latest toast has exactly the refusal text.
        host.waitUntil { ShadowToast.getTextOfLatestToast() == "The code is not valid" }
        assertEquals("The code is not valid", ShadowToast.getTextOfLatestToast())

        // The same pin field is reused, this time with the code that was sent.
        pin.setText(sms.code())
        verify.findViewById<android.view.View>(R.id.next).performClick()
        host.waitUntil { profile.shown<EditUserPhoneVerifyDialog>() == null }
        assertEquals(profile.getString(R.string.successfully_change_phone), ShadowToast.getTextOfLatestToast())
        // Removing non-digits compares only the number, so a formatted value such as +1 (212)
        // 555-0147 still ends with 2125550147.
        assertTrue(profile.findViewById<TextView>(R.id.phone_number).text.toString().replace(Regex("\\D"), "").endsWith("2125550147"))
    }

    /**
     * Walks the image dialog, the photo menu and the gallery result, then checks that the server
     * serves an image at id 1.
     */
    @Test
    fun aPhotoPickedFromTheGalleryBecomesTheProfilePhoto() {
        val profile = openProfile()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        profile.findViewById<android.view.View>(R.id.image).performClick()
        // Each click here opens a dialog through a fragment transaction, so the looper is idled
        // before the next dialog is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        profile.shown<EditUserImageDialog>()!!.requireView().findViewById<android.view.View>(R.id.upload_new_photo).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        profile.shown<MenuPhotoBottomDialog>()!!.requireView().findViewById<android.view.View>(R.id.open_gallery).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // The gallery (another app) hands back the picked image.
        val picked = File(profile.cacheDir, "picked.png")
        picked.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val chooser = shadowOf(profile).nextStartedActivityForResult
        // The gallery is reached through a chooser, and the result is delivered to that chooser
        // intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        shadowOf(profile).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        host.waitUntil { ShadowToast.getTextOfLatestToast() == profile.getString(R.string.avatar_uploaded) }
        assertEquals(profile.getString(R.string.avatar_uploaded), ShadowToast.getTextOfLatestToast())

        // A 200 response with more than 100 bytes shows that an image is served at id 1 after the
        // upload.
        val served = URL(MedService.IMAGE_URL + "1").openConnection() as HttpURLConnection
        assertEquals(200, served.responseCode)
        assertTrue(served.inputStream.readBytes().size > 100)
    }

    /**
     * Starts PatientProfileActivity by intent and edits in ProfileEditActivity. The editor uploads
     * a picked photo and refuses an empty first address line, then saves a new address that the
     * profile shows.
     */
    @Test
    fun theLegacyProfileEditorUploadsAPickedPhotoAndSavesTheAddressWhichTheProfileThenShows() {
        host.signIn()
        // Nothing in the app opens these screens: the host starts the profile directly.
        host.launch(Intent(RuntimeEnvironment.getApplication(), PatientProfileActivity::class.java))
        // After launch, the profile is read back as the host's current activity.
        val profile = host.current as PatientProfileActivity
        profile.findViewById<android.view.View>(R.id.editBtn).performClick()
        val edit = host.follow().last() as ProfileEditActivity
        // A filled city field marks the point where the editor's profile data has loaded.
        host.waitUntil { edit.findViewById<EditText>(R.id.city).text.isNotEmpty() }
        assertEquals("Springfield", edit.findViewById<EditText>(R.id.city).text.toString())

        // The camera button opens the sheet; its gallery entry asks the gallery (another app) for a photo.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        edit.findViewById<android.view.View>(R.id.captureBtn).performClick()
        // idleFor runs 300 ms of the main looper's clock, including delayed tasks, so open_gallery
        // is in the editor's view tree before it is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        edit.findViewById<android.view.View>(R.id.open_gallery).performClick()
        val picked = File(edit.cacheDir, "edited.png")
        picked.outputStream().use { Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val chooser = shadowOf(edit).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        shadowOf(edit).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        host.waitUntil { ShadowToast.getTextOfLatestToast() == edit.getString(R.string.avatar_uploaded) }
        assertEquals(edit.getString(R.string.avatar_uploaded), ShadowToast.getTextOfLatestToast())
        val served = URL(MedService.IMAGE_URL + "1").openConnection() as HttpURLConnection
        // The served image has the same byte length as the picked file.
        assertEquals(picked.length().toInt(), served.inputStream.readBytes().size)
        // The wait ends once the editor's profile image holds a BitmapDrawable.
        host.waitUntil { edit.findViewById<android.widget.ImageView>(R.id.profileImage).drawable is android.graphics.drawable.BitmapDrawable }
        assertTrue(edit.findViewById<android.widget.ImageView>(R.id.profileImage).drawable is android.graphics.drawable.BitmapDrawable)

        edit.findViewById<EditText>(R.id.phone_number).setText("2125550147")
        edit.findViewById<EditText>(R.id.address1).setText("")
        edit.findViewById<android.view.View>(R.id.bottomBtn).performClick()
        // With an empty first address line, the save gives address1_validate_error as the latest
        // toast.
        assertEquals(edit.getString(R.string.address1_validate_error), ShadowToast.getTextOfLatestToast())

        edit.findViewById<EditText>(R.id.address1).setText("7 Lake Road")
        edit.findViewById<EditText>(R.id.city).setText("Chicago")
        edit.findViewById<android.view.View>(R.id.bottomBtn).performClick()
        host.waitUntil { edit.isFinishing }
        // The profile receives the finished editor's result before its address line is read.
        host.returnResult(edit, profile)
        assertEquals("7 Lake Road, Chicago, IL 62701", profile.findViewById<TextView>(R.id.fullAddress).text.toString())
    }

    /**
     * Starts EmptyActivity with fragment 4 and the signed-in user's model. A specialty is added
     * through the keyboard's Done action, then the save must finish the screen.
     */
    @Test
    fun theProfileInfoEditorListsAnAddedSpecialtyAndSaveCloses() {
        host.signIn()
        // Nothing in the app opens EmptyActivity(4): the host starts it with the signed-in user.
        val intent = Intent(RuntimeEnvironment.getApplication(), com.milatec.talvadex_android.ui.activities.EmptyActivity::class.java)
            .putExtra("ARG_FIRST_FRAGMENT", 4)
            .putExtra("ARG_USER_ACCOUNT", com.milatec.talvadex_android.Application.getInstance().authenticatedUserModel)
        // launch returns the activities it reached, and the last one is the screen under test.
        val screen = host.launch(intent).last()
        val add = screen.findViewById<EditText>(R.id.add_speciality)
        add.setText("Cardiology")
        // Sending IME_ACTION_DONE to the field is how the typed text is added to the specialties
        // list.
        add.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.specialties)
        // The list is laid out first so its rows exist as views for texts to read.
        assertTrue(texts(list.layOut()).contains("Cardiology"))
        screen.findViewById<android.view.View>(R.id.save_button).performClick()
        // isFinishing is checked right after the click with no wait, so the save must finish the
        // screen within the click itself.
        assertTrue(screen.isFinishing)
    }
}
