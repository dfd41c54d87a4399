/*
 * Exercises the Direct secure-mail screens under Robolectric for a seeded user and for users who
 * first create a Direct address. Screens are opened with the same intent extras the app puts on
 * them, then driven by clicks. AppHost's follow, waitUntil and returnResult carry control across
 * activities and deliver results back. Server state is read through the server's own Direct folder
 * and user-status replies, which the tests compare with what the lists and compose fields show.
 * Several helpers force a RecyclerView layout so rows exist to be read. Others wait for a
 * fragment's view before touching it, because fragments inflate after their activity starts.
 */
package com.milatec.talvadex_android.host

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.fragment.CreateDirectEmailFragment
import com.milatec.talvadex_android.fragment.FragmentSelectDoctorDirect
import com.milatec.talvadex_android.fragment.MailDetailsFragment
import com.milatec.talvadex_android.fragment.RecordsFragment
import com.milatec.talvadex_android.fragment.SimpleImageFragment
import com.milatec.talvadex_android.fragment.WriteDirectEmailFragment
import com.milatec.talvadex_android.service.MedService
import com.milatec.talvadex_android.ui.activities.EmptyActivity
import com.milatec.talvadex_android.ui.activities.SimpleActivity
import com.milatec.talvadex_android.ui.fragment.ValidateIdentityFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The Direct mailbox of Ruth Okafor (seeded: identity validated, a Direct address, two
 * messages in her inbox and one sent), reading a message with its attachments, writing, replying
 * and forwarding, and creating a Direct address.
 */
@RunWith(RobolectricTestRunner::class)
class MailTest {

    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /**
     * Signs in as the seeded mailbox owner and returns the main screen that signIn returns.
     */
    private fun signInRuth() = host.signIn("ruth.okafor@example.com", "Harbor2024")

    /** The mailbox as BaseMainActivity.showInbox/SentMailListActivity opens it: 0 inbox, 1 sent, 2 both. */
    private fun mailbox(folder: Int): SimpleActivity {
        // Opens SimpleActivity with the extras the mailbox screen is started with; folder goes
        // into ARG_IS_INBOX as 0, 1 or 2.
        val intent = Intent(RuntimeEnvironment.getApplication(), SimpleActivity::class.java)
            .putExtra("ARG_ACTIVITY_TITLE", "Mail")
            .putExtra("ARG_SHOW_ACTION_BAR_TITLE", true)
            .putExtra("ARG_IS_INBOX", folder)
            .putExtra("ARG_FIRST_FRAGMENT", 6)
        // launch returns the activities it started, and the mailbox screen is the last.
        return host.launch(intent).last() as SimpleActivity
    }

    /** The subjects of the mailbox's rows, once it shows at least [count]. */
    private fun subjects(activity: Activity, count: Int = 1): List<String> {
        // A lambda, so every poll rereads the rows freshly.
        val read = { rowViews(activity).map { it.findViewById<TextView>(R.id.subject).text.toString() } }
        // Waits for at least count rows with every subject filled, since rows can exist before
        // their text is bound.
        host.waitUntil { read().let { it.size >= count && it.none(String::isEmpty) } }
        return read()
    }

    private fun rowViews(activity: Activity): List<View> {
        // Returns an empty list when the screen has no list, which happens when the identity gate
        // is shown instead.
        val list = activity.findViewById<RecyclerView>(R.id.list) ?: return emptyList()
        // An exact 1080×1920 measure and layout make the RecyclerView create child views under
        // Robolectric; without it childCount can stay 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun row(activity: Activity, subject: String): View {
        // Called for its wait only, so at least one bound row exists before searching; first
        // throws if no row has this subject.
        subjects(activity)
        return rowViews(activity).first { it.findViewById<TextView>(R.id.subject).text.toString() == subject }
    }

    /**
     * Unlike the insurance test's helper, this includes EditText text, because EditText is a
     * TextView.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** What the server holds in the signed-in user's folder (its GET /Direct/Folder/...). */
    private fun folder(name: String): List<JsonNode> =
        ObjectMapper().readTree(host.serverCall("GET", "/Direct/Folder/$name?pageNumber=1&pageSize=50", Application.getInstance().sessionToken).toString())["Data"]["Data"].toList()

    /**
     * The signed-in user object from the server's /User/Status reply, used to read the stored
     * Direct address.
     */
    private fun user(): JsonNode =
        ObjectMapper().readTree(host.serverCall("GET", "/User/Status", Application.getInstance().sessionToken).toString())["Data"]["User"]

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /**
     * Presses the positive button of the most recent dialog, which must be an AlertDialog.
     */
    private fun pressYes() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

    /** Opens the message with this subject from the mailbox and returns its details screen. */
    private fun open(mailbox: Activity, subject: String): SimpleActivity {
        // Tapping a row starts the details activity; the wait is on Robolectric recording that
        // start before follow runs.
        row(mailbox, subject).performClick()
        host.waitUntil { shadowOf(mailbox).peekNextStartedActivity() != null }
        val details = host.follow().last() as SimpleActivity
        // The details fragment inflates after the activity starts, so this waits for its view.
        host.waitUntil { details.supportFragmentManager.fragments.any { it is MailDetailsFragment && it.view != null } }
        return details
    }

    /**
     * Reply, Forward and New mail all start an EmptyActivity hosting WriteDirectEmailFragment;
     * this takes the last started activity and waits for the fragment's view.
     */
    private fun compose(): WriteDirectEmailFragment {
        val screen = host.follow().last() as EmptyActivity
        host.waitUntil { screen.supportFragmentManager.fragments.any { it is WriteDirectEmailFragment && it.view != null } }
        return screen.supportFragmentManager.fragments.first { it is WriteDirectEmailFragment } as WriteDirectEmailFragment
    }

    @Test
    fun theMailboxListsInboxSentAndBothAndDeletes() {
        // Ruth's seed is two inbox messages and one sent message.
        signInRuth()
        val inbox = mailbox(0)
        // Inbox and both-folders views need 2 and 3 rows respectively before their subjects are
        // compared.
        assertEquals(listOf("Your knee X-ray", "Visit summary (CCDA)"), subjects(inbox, 2))
        assertEquals(listOf("Question about my knee"), subjects(mailbox(1)))
        val both = mailbox(2)
        // Folder 2 merges inbox and sent, with the sent message placed between the two inbox ones.
        assertEquals(listOf("Your knee X-ray", "Question about my knee", "Visit summary (CCDA)"), subjects(both, 3))

        // The row's own delete button asks for confirmation, and pressYes confirms it.
        row(both, "Question about my knee").findViewById<View>(R.id.delete).performClick()
        pressYes()
        host.waitUntil { subjects(both).size == 2 }
        assertEquals(listOf("Your knee X-ray", "Visit summary (CCDA)"), subjects(both))
        // The deleted row was the only sent message, so the server's Sent folder is now empty.
        assertTrue(folder("Sent").isEmpty())
    }

    @Test
    fun aMailboxNeedsAValidatedIdentity() {
        // The default signIn user is used rather than Ruth; this user hits the identity gate
        // instead of a mail list.
        host.signIn()
        val screen = mailbox(0)
        // ValidateIdentityFragment is a child of the screen's fragment, so the search goes one
        // level into childFragmentManager.
        host.waitUntil { screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is ValidateIdentityFragment } }
        assertTrue(screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is ValidateIdentityFragment })
        // No list is present, so rowViews returns empty.
        assertTrue(rowViews(screen).isEmpty())
        assertTrue(screen.withText(screen.getString(R.string.validate_identity)).isShown)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aMessageShowsItsBodyAndAttachmentsAndIsMarkedRead() {
        signInRuth()
        // Storage permissions are granted before the attachment is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val inbox = mailbox(0)
        val details = open(inbox, "Your knee X-ray")
        val page = details.window.decorView
        // Subject, sender address and attachment name must all appear on the details screen.
        assertTrue(texts(page).containsAll(listOf("Your knee X-ray", "dr.hale@direct.lakeside-clinic.example", "knee-xray.png")))
        assertTrue(texts(page).any { it.startsWith("Hello Ruth") })
        // Opening the message marks it read on the server asynchronously, so the test polls the
        // Inbox folder.
        host.waitUntil { folder("Inbox").first { it["Subject"].asText() == "Your knee X-ray" }["IsRead"].asBoolean() }
        assertTrue(folder("Inbox").first { it["Subject"].asText() == "Your knee X-ray" }["IsRead"].asBoolean())

        // The image attachment is fetched and shown in the image screen.
        page.withText("knee-xray.png")!!.parent.parent.let { (it as View).performClick() }
        // Tapping the image attachment row adds SimpleImageFragment on the same details activity
        // once the file is fetched.
        host.waitUntil { details.supportFragmentManager.fragments.any { it is SimpleImageFragment } }
        assertTrue(details.supportFragmentManager.fragments.any { it is SimpleImageFragment })

        // Reply opens the compose screen to the sender with the subject.
        details.onBackPressed()
        // Back pops the image fragment; idling the main looper completes that before Reply is
        // looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The tap goes to the Reply label's parent.
        details.window.decorView.withText("Reply")!!.let { (it.parent as View).performClick() }
        val reply = compose()
        // Reply prefills the subject with "RE: " in front and puts the sender in To.
        assertEquals("RE: Your knee X-ray", reply.requireView().findViewById<EditText>(R.id.subject).text.toString())
        assertTrue(reply.requireView().findViewById<EditText>(R.id.to).text.toString().contains("dr.hale@direct.lakeside-clinic.example"))
    }

    @Test
    fun aCcdaAttachmentOpensItsPageForTheMessage() {
        signInRuth()
        val inbox = mailbox(0)
        val details = open(inbox, "Visit summary (CCDA)")
        details.window.decorView.withText("visit-summary.xml")!!.parent.parent.let { (it as View).performClick() }
        // The CCDA page is not followed, only the intent it was started with is inspected.
        val page = shadowOf(details).nextStartedActivity
        assertEquals(18, page.getIntExtra("ARG_FIRST_FRAGMENT", 0))
        val url = page.getStringExtra("ARG_WEB_URL")!!
        // The URL names message 2 and attachment index 0 and ends with the session token, per the
        // next check.
        assertTrue(url, url.startsWith(MedService.HOST_URL_2 + "/Data/Home/CcdaAttachment?messageId=2&index=0&type=html&sessionToken="))
        assertTrue(url, url.endsWith(Application.getInstance().sessionToken))
    }

    /**
     * ViewCcdaLoader.showCcdaDialog (view or import a CCDA attachment) has no caller in the app: the
     * message's CCDA row opens its page instead. The host calls it on the message's screen.
     */
    @Test
    fun aCcdaAttachmentIsViewedAndImportedIntoTheRecordsWhereItThenShows() {
        // main is kept because the records category is opened from it at the end.
        val main = signInRuth()
        val details = open(mailbox(0), "Visit summary (CCDA)")
        // showCcdaDialog is called on the details fragment directly, with message "2" and
        // attachment "0", the same pair the CCDA page URL carries.
        val mail = details.supportFragmentManager.fragments.first { it is MailDetailsFragment } as MailDetailsFragment
        mail.showCcdaDialog("2", "0")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Returns the RecordsFragment view once it is attached, else null.
        val shown = { details.supportFragmentManager.fragments.firstOrNull { it is RecordsFragment && it.view != null }?.requireView() }
        // The nested RecyclerView is laid out on every read so its rows exist, and an absent
        // fragment gives an empty list.
        val lines = { shown()?.let { v -> find(v) { it is RecyclerView }?.let { (it as RecyclerView).layOut() }; texts(v) } ?: emptyList() }
        // "hives" is expected among the CCDA's contents shown after the negative (view) button.
        host.waitUntil { lines().contains("hives") }
        assertTrue(lines().toString(), lines().containsAll(listOf("hives", "records@direct.lakeside-clinic.example")))

        // Back pops the records view, and idling settles it before the dialog is raised again.
        details.onBackPressed()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        mail.showCcdaDialog("2", "0")
        // This time the positive button imports the document, which ends in the completion toast.
        pressYes()
        host.waitUntil { toast() == details.getString(R.string.import_ccda_completed) }
        assertEquals(details.getString(R.string.import_ccda_completed), toast())

        // Records tab, medical files: the imported document is there.
        val files = host.recordCategory(main, R.id.documentsIcon)
        // The imported file, listed under its attachment name, appears in the records' documents
        // category.
        host.waitUntil { texts(files.window.decorView).contains("visit-summary.xml") }
        assertTrue(texts(files.window.decorView).contains("visit-summary.xml"))
    }

    @Test
    fun aNewMessageIsSentAndShowsInSentButNotWithoutRecipientOrSubject() {
        signInRuth()
        val sent = mailbox(1)
        // Waits for the sent list to load before New mail is pressed.
        subjects(sent)
        sent.findViewById<View>(R.id.newDirectMail).performClick()
        val write = compose()
        val view = write.requireView()
        // With no recipient the send is refused with the direct_email_empty toast.
        view.findViewById<View>(R.id.send).performClick()
        assertEquals(write.getString(R.string.direct_email_empty), toast())

        // The trailing ", " follows the comma-separated format of the To field.
        view.findViewById<EditText>(R.id.to).setText("dr.hale@direct.lakeside-clinic.example, ")
        view.findViewById<View>(R.id.send).performClick()
        assertEquals(write.getString(R.string.subject_empty), toast())
        // The two refused sends reached nothing: Sent still holds only the seeded message.
        assertEquals(1, folder("Sent").size)

        view.findViewById<EditText>(R.id.subject).setText("Running again")
        view.findViewById<EditText>(R.id.body).setText("The knee feels fine now.")
        // The activity is taken now, while the fragment is still attached, because sending
        // finishes it.
        val screen = write.requireActivity()
        view.findViewById<View>(R.id.send).performClick()
        host.waitUntil { toast() == RuntimeEnvironment.getApplication().getString(R.string.direct_email_send) }
        // Once the compose screen finishes, returnResult delivers its result to the sent list,
        // which then reloads.
        host.waitUntil { screen.isFinishing }
        host.returnResult(screen, sent)
        assertEquals("Running again", folder("Sent").first()["Subject"].asText())
        assertEquals("dr.hale@direct.lakeside-clinic.example", folder("Sent").first()["Recipient"].asText())
        host.waitUntil { subjects(sent).size == 2 }
        // The new message lists first, above the seeded one.
        assertEquals(listOf("Running again", "Question about my knee"), subjects(sent))
    }

    @Test
    fun aForwardCarriesTheOriginalsAttachment() {
        signInRuth()
        val details = open(mailbox(0), "Visit summary (CCDA)")
        details.window.decorView.withText("Forward")!!.let { (it.parent as View).performClick() }
        val write = compose()
        val view = write.requireView()
        // Forward prefills the subject with "FW: ".
        assertEquals("FW: Visit summary (CCDA)", view.findViewById<EditText>(R.id.subject).text.toString())
        view.findViewById<EditText>(R.id.to).setText("dr.hale@direct.lakeside-clinic.example, ")
        view.findViewById<View>(R.id.send).performClick()
        host.waitUntil { toast() == RuntimeEnvironment.getApplication().getString(R.string.direct_email_send) }
        val forwarded = folder("Sent").first()
        assertEquals("FW: Visit summary (CCDA)", forwarded["Subject"].asText())
        // The forwarded message carries the original's CCDA attachment without it being added
        // again.
        assertEquals("visit-summary.xml", forwarded["Attachments"][0]["Name"].asText())
    }

    @Test
    fun aDirectAddressIsCreatedUnlessTheNameIsTakenThenMailGoesToACareTeamDoctor() {
        // The default user starts without a Direct address.
        host.signIn()
        // Opens SimpleActivity with the fragment extra that hosts CreateDirectEmailFragment, as
        // the wait below checks.
        val intent = Intent(RuntimeEnvironment.getApplication(), SimpleActivity::class.java)
            .putExtra("ARG_FIRST_FRAGMENT", 32)
        val screen = host.launch(intent).last() as SimpleActivity
        host.waitUntil { screen.supportFragmentManager.fragments.any { it is CreateDirectEmailFragment && it.view != null } }
        val name = screen.findViewById<EditText>(R.id.user_name)
        // An empty name is refused locally with a toast.
        screen.findViewById<View>(R.id.create).performClick()
        assertEquals(screen.getString(R.string.user_cannot_be_empty), toast())

        // Ruth's seed already owns this name, so the server rejects it and its message is shown as
        // the toast.
        name.setText("ruth.okafor")
        screen.findViewById<View>(R.id.create).performClick()
        host.waitUntil { toast() == "This name is already taken" }
        assertEquals("This name is already taken", toast())

        name.setText("ann.lee")
        screen.findViewById<View>(R.id.create).performClick()
        host.waitUntil { screen.isFinishing }
        // The stored address is the chosen name at the server's Direct domain.
        assertEquals("ann.lee@direct.health-records.example", user()["ExternalDirect"].asText())
        assertTrue(Application.getInstance().authenticatedUserModel.isUsernameCreated)

        // With her address she writes to a doctor of her care team, picked from the list.
        val sent = mailbox(1)
        // The New mail button may appear only after the folder loads, so the wait comes before the
        // tap.
        host.waitUntil { sent.findViewById<View>(R.id.newDirectMail) != null }
        sent.findViewById<View>(R.id.newDirectMail).performClick()
        val write = compose()
        // Kept as the target that the doctor picker's result is delivered to.
        val writing = write.requireActivity()
        write.requireView().findViewById<View>(R.id.add_direct_email).performClick()
        val pick = host.follow().last() as SimpleActivity
        // Empty until the picker's list exists; rowViews lays it out on each read.
        val doctors = { pick.findViewById<RecyclerView>(R.id.list)?.let { rowViews(pick) } ?: emptyList() }
        host.waitUntil { doctors().any { texts(it).any { t -> t.contains("Park") } } }
        // The row's content_view is the part that takes the tap and returns the doctor's address.
        doctors().first { texts(it).any { t -> t.contains("Park") } }.findViewById<View>(R.id.content_view).performClick()
        host.waitUntil { pick.isFinishing }
        // Delivers the picker's result to the compose activity, which puts the address into To.
        host.returnResult(pick, writing)
        val view = write.requireView()
        // "Park" in the row corresponds to this Direct address in the To field.
        assertTrue(view.findViewById<EditText>(R.id.to).text.toString().contains("linda.park@direct.pacificderm.example"))
        view.findViewById<EditText>(R.id.subject).setText("Hello")
        view.findViewById<EditText>(R.id.body).setText("A question about my skin.")
        view.findViewById<View>(R.id.send).performClick()
        host.waitUntil { folder("Sent").isNotEmpty() }
        assertEquals("linda.park@direct.pacificderm.example", folder("Sent").first()["Recipient"].asText())
    }

    /** The nearest view holding [view] that reacts to a tap (a list row). */
    private fun tappable(view: View): View = if (view.hasOnClickListeners()) view else tappable(view.parent as View)

    /** As on a device, the shared folders (Pictures, Documents) lie in external storage, which the FileProvider's external-path names. */
    private fun sharedFoldersInExternalStorage() =
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath())

    @Test
    fun aDocumentAPhotoAndARecordAttachedGoOutWithTheMessage() {
        // Must run before the app creates or looks up its shared Pictures and Documents folders.
        sharedFoldersInExternalStorage()
        host.signIn()
        // Ann takes a Direct address first.
        val create = host.launch(Intent(RuntimeEnvironment.getApplication(), SimpleActivity::class.java).putExtra("ARG_FIRST_FRAGMENT", 32)).last()
        host.waitUntil { create.findViewById<View>(R.id.create) != null }
        create.findViewById<EditText>(R.id.user_name).setText("ann.lee")
        create.findViewById<View>(R.id.create).performClick()
        host.waitUntil { create.isFinishing }
        val sent = mailbox(1)
        host.waitUntil { sent.findViewById<View>(R.id.newDirectMail) != null }
        sent.findViewById<View>(R.id.newDirectMail).performClick()
        val write = compose()
        val writing = write.requireActivity()
        val view = write.requireView()

        // A medical document (SimpleActivity 3).
        view.findViewById<View>(R.id.addFile).performClick()
        // The Add file button starts the medical files picker, which loads its list
        // asynchronously.
        val files = host.follow().last() as SimpleActivity
        host.waitUntil { texts(files.window.decorView).contains("Riverside summary of care.xml") }
        // Climbs from the file name's text to its clickable row.
        tappable(files.window.decorView.withText("Riverside summary of care.xml")!!).performClick()
        host.waitUntil { files.isFinishing }
        // The picked file is handed back to the compose activity as its result.
        host.returnResult(files, writing)

        // A photo: the camera app (the host) writes its picture where it was asked to.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Taking a photo starts the image-capture intent for a result; Robolectric records it
        // instead of running a camera.
        view.findViewById<View>(R.id.takePhoto).performClick()
        val camera = shadowOf(writing).nextStartedActivityForResult
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The newest file in the Talvadex pictures folder is the one the app created for the
        // camera to fill.
        val photo = java.io.File(com.milatec.talvadex_android.helpers.FileUtils.getPicturesDirectory(), "Talvadex").listFiles()!!.maxByOrNull { it.lastModified() }!!
        // A 40×30 bitmap is written into that file as JPEG, standing in for the picture a camera
        // would save.
        photo.outputStream().use { android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        // RESULT_OK with null data, as a camera app gives when it wrote to the requested output.
        shadowOf(writing).receiveResult(camera.intent, Activity.RESULT_OK, null)
        // Lets the app handle the camera result before the next step.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // A record from the records picker (SimpleActivity 8): Labs, the 5.6 % result, attached from its details.
        view.findViewById<View>(R.id.addRecord).performClick()
        // Picks the lab record through the records picker on behalf of the compose activity.
        host.attachLabRecord(writing)
        // The attachments header counts 3: the document, the photo and the lab record.
        assertEquals(write.getString(R.string.email_attachments, 3), view.findViewById<TextView>(R.id.attachments_title).text.toString())

        view.findViewById<EditText>(R.id.to).setText("linda.park@direct.pacificderm.example, ")
        view.findViewById<EditText>(R.id.subject).setText("My results")
        view.findViewById<EditText>(R.id.body).setText("My lab results and a photo of the rash.")
        view.findViewById<View>(R.id.send).performClick()
        // Sending is asynchronous, so the test waits until the server's Sent folder holds the
        // message.
        host.waitUntil { folder("Sent").isNotEmpty() }
        assertTrue(toast().toString(), folder("Sent").isNotEmpty())
        val attachments = folder("Sent").first()["Attachments"].toList()
        assertEquals(attachments.toString(), 3, attachments.size)
        // Order is document, photo, record; the document and the record go out with ".pdf" added
        // to their names.
        assertEquals("Riverside summary of care.xml.pdf", attachments[0]["Name"].asText())
        assertEquals(photo.name, attachments[1]["Name"].asText())
        // The photo keeps the file name the app gave it and is typed image/jpeg.
        assertEquals("image/jpeg", attachments[1]["ContentType"].asText())
        assertEquals("5.6 %.pdf", attachments[2]["Name"].asText())
    }

    /** Orphan (nothing starts it): hosted directly in an EmptyActivity, it lists the care team's doctors with a Direct address and hands the tapped one's address back. */
    @Test
    fun theDoctorWithDirectPickerHandsBackTheChosenAddress() {
        host.signIn()
        // Starts an EmptyActivity with ARG_FIRST_FRAGMENT -1, into whose fragment container the
        // picker fragment is then committed synchronously.
        val screen = host.launch(Intent(RuntimeEnvironment.getApplication(), EmptyActivity::class.java).putExtra("ARG_FIRST_FRAGMENT", -1)).last()
        (screen as EmptyActivity).supportFragmentManager.beginTransaction().replace(R.id.fragment, FragmentSelectDoctorDirect.newInstance()).commitNow()
        // Waits until both care-team doctors with Direct addresses, Park and Hayes, show.
        host.waitUntil { texts(screen.window.decorView).count { it.contains("Park") || it.contains("Hayes") } == 2 }
        var row: View = texts(screen.window.decorView).first { it.contains("Park") }.let { screen.window.decorView.withText(it)!! }
        // Walks up from Park's text view to its content_view row; the loop ends only when such an
        // ancestor is found.
        while (row.id != R.id.content_view) row = row.parent as View
        row.performClick()
        host.waitUntil { screen.isFinishing }
        // The tapped doctor's address comes back under ARG_DIRECT_EMAIL with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("linda.park@direct.pacificderm.example", shadowOf(screen).resultIntent.getStringExtra(FragmentSelectDoctorDirect.ARG_DIRECT_EMAIL))
    }

    @Test
    fun aRecordsRequestIsSentWithTheSignedHipaaRelease() {
        // The extras below are those of a records request sent from a doctor's page.
        signInRuth()
        // What UiUtils.showWriteDirectMessage starts for a records request from a doctor's page.
        val intent = Intent(RuntimeEnvironment.getApplication(), EmptyActivity::class.java)
            .putExtra("ARG_FIRST_FRAGMENT", 0)
            .putExtra("ARG_EMAIL_TO", "linda.park@direct.pacificderm.example")
            .putExtra("ARG_SUBJECT", "Medical records request")
            .putExtra("ARG_BODY", "Please send my records.")
            .putExtra("ARG_NPI", "1326048571")
            .putExtra("ARG_FILE_NAME", "Okafor_HIPAARelease_041425")
            .putExtra("ARG_SMTP_ID_NAME", "")
            .putExtra("ARG_DIRECT_ID_NAME", "")
        // The compose activity is the last one the launch started.
        val writing = host.launch(intent).last() as EmptyActivity
        host.waitUntil { writing.supportFragmentManager.fragments.any { it is WriteDirectEmailFragment && it.view != null } }
        val view = writing.findViewById<View>(R.id.root_view)
        // The release is shown in a WebView; its shadow records the last URL loaded.
        val release = shadowOf(writing.findViewById<android.webkit.WebView>(R.id.hippaBody))
        // The release URL carries the session token, the NPI from the intent and type=html.
        assertTrue(release.lastLoadedUrl, release.lastLoadedUrl.startsWith(MedService.HOST_URL_2 + "/data/home/GenerateHippaRelease?sessionToken=" + Application.getInstance().sessionToken + "&npi=1326048571&type=html"))

        // Without a signature the send is refused with a toast asking to sign, and Sent keeps its
        // single seeded message.
        view.findViewById<View>(R.id.send).performClick()
        assertEquals(writing.getString(R.string.message_please_sign), toast())
        assertEquals(1, folder("Sent").size)

        view.findViewById<View>(R.id.btn_signDocument).performClick()
        val pad = host.follow().last() as com.milatec.talvadex_android.ui.activities.SignatureActivity
        val board = pad.findViewById<View>(R.id.SV_signatureView)
        // Draws one stroke by dispatching down, move and up at (10,5), (60,30) and (120,60); y is
        // x/2.
        listOf(android.view.MotionEvent.ACTION_DOWN to 10f, android.view.MotionEvent.ACTION_MOVE to 60f, android.view.MotionEvent.ACTION_UP to 120f).forEach { (action, x) ->
            board.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, x / 2, 0))
        }
        pad.findViewById<View>(R.id.Btn_saveSignBtn).performClick()
        // Saving returns the signature to the compose activity, which reloads the release with a
        // TempFileId.
        host.returnResult(pad, writing)
        host.waitUntil { release.lastLoadedUrl.contains("TempFileId=") }
        // The first uploaded temp file is expected to get id 1.
        assertTrue(release.lastLoadedUrl, release.lastLoadedUrl.contains("TempFileId=1"))

        view.findViewById<View>(R.id.send).performClick()
        // The signed request is the second message in Sent, beside the seeded one.
        host.waitUntil { folder("Sent").size == 2 }
        val sent = folder("Sent").first { it["Subject"].asText() == "Medical records request" }
        // The signed release is the last attachment, under the name Okafor_HIPAARelease.pdf.
        assertEquals("Okafor_HIPAARelease.pdf", sent["Attachments"].last()["Name"].asText())
    }
}
