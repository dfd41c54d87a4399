/*
 * Drives the app's messaging features end to end under Robolectric through AppHost. Each test
 * signs a seeded user in, taps through the real screens and checks both what the views show and
 * what the server started by AppHost reports through serverCall. Activities the app starts are
 * brought up by host.follow, and host.waitUntil pumps the main looper until background work has
 * delivered. Screens started for a result hand it back through host.returnResult. Other users'
 * actions, such as a doctor's reply or a new message, are posted straight to the server under
 * their own session, so the app sees them arrive as it would from another device.
 */
package com.milatec.talvadex_android.host

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.ui.activities.PatientMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import android.content.Intent
import android.widget.ListView
import com.milatec.talvadex_android.ui.activities.NewChatActivity
import com.milatec.talvadex_android.ui.activities.ChatMembersActivity
import com.milatec.talvadex_android.ui.activities.SimpleActivity
import org.robolectric.Shadows.shadowOf
import com.milatec.talvadex_android.ui.activities.ZoomMeetingActivity
import com.milatec.talvadex_android.ui.activities.zoom.MeetingUI2Activity
import org.robolectric.shadows.ShadowToast
import us.zoom.sdk.ZoomSDK
import us.zoom.sdk.ZoomSDKInitParams
import us.zoom.sdk.MeetingStatus
import com.milatec.talvadex_android.model.chat.GroupChatRootModel
import com.milatec.talvadex_android.ui.activities.ChatActivity
import com.milatec.talvadex_android.Application
import android.widget.EditText
import org.json.JSONObject
import java.net.URL
import java.net.URLEncoder
import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.milatec.talvadex_android.gcm.GcmService
import com.milatec.talvadex_android.gcm.PushNotification
import com.milatec.talvadex_android.ui.activities.NewCareTeamActivity
import com.milatec.talvadex_android.ui.dialog.UploadMenuBottomDialog
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.FileOutputStream
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics mode makes View.draw render real pixels, so AppHost.screenshot writes images
 * with content rather than blank bitmaps.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatTest {

    /**
     * JUnit builds a new ChatTest for every test method, so each test gets its own AppHost: a
     * fresh server, an empty reached list and a cleared FileProvider path cache.
     */
    private val host = AppHost()

    /**
     * Tears down every activity controller, newest first, and then stops the server, so no
     * activity or server outlives its test.
     */
    @After
    fun stop() = host.stop()

    /** Signs in, presses the Messages tab and waits for the chat list's rows. */
    private fun chatList(): Pair<PatientMainActivity, RecyclerView> {
        // signIn returns only once the membership gate has been passed and the main screen is up,
        // so the Messages tab button can be pressed at once.
        val main = host.signIn()
        // The fragment lookup is a lambda so that each wait step searches the current fragments
        // again, because the chat list fragment may not exist yet or may be replaced while it
        // loads.
        main.findViewById<View>(R.id.chatButton).performClick()
        val fragment = { allFragments(main.supportFragmentManager.fragments).filterIsInstance<com.milatec.talvadex_android.fragment.ChatListFragment>().firstOrNull { it.view != null } }
        // The adapter can hold the rows before the RecyclerView has laid out any child views, so
        // the first wait is for data and the next one is for row views.
        host.waitUntil { fragment()?.view?.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount ?: 0 > 0 }
        val list = fragment()!!.requireView().findViewById<RecyclerView>(R.id.list)
        host.waitUntil { list.childCount > 0 }
        return main to list
    }

    /**
     * Collects the text of every TextView under the view, depth first. An EditText counts because
     * it is a TextView, and a view that is neither a TextView nor a group adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theMessagesTabListsTheSeededChatsWithTheUnreadBadge() {
        val (main, list) = chatList()
        AppHost.screenshot(main, 1)
        // The seeded patient has exactly two chats, listed with the knee chat above the blood test
        // chat.
        assertEquals(2, list.adapter!!.itemCount)
        val rows = (0 until list.childCount).map { texts(list.getChildAt(it)) }
        assertTrue(rows.toString(), rows[0].any { it.contains("Knee follow-up") })
        assertTrue(rows.toString(), rows[1].any { it.contains("Blood test results") })
        // The unread badge on the main screen shows because the seeded chats hold messages the
        // patient has not yet read.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.new_messages_count).visibility)
    }

    /** Opens a chat of the list as a person would: a tap on its row. */
    private fun openChat(row: Int = 0, list: RecyclerView = chatList().second): ChatActivity {
        // The size of reached is taken before the tap, so the wait below needs a newly brought-up
        // ChatActivity and is not satisfied by one that is still in the list from earlier.
        val opened = host.reached.size
        list.getChildAt(row).performClick()
        host.waitUntil { host.follow().size > opened && host.current is ChatActivity }
        val chat = host.current as ChatActivity
        // The wait ends only when the message list has rows, so callers can read the conversation
        // straight away.
        host.waitUntil { chat.findViewById<RecyclerView>(R.id.list).adapter!!.itemCount > 0 }
        return chat
    }

    /**
     * The channel URL comes from the GroupChatRootModel the app put on the chat's intent, so it
     * names the same channel the app talks to.
     */
    private fun channelUrl(chat: ChatActivity): String =
        (chat.intent.getSerializableExtra(ChatActivity.ARG_GROUP_CHAT_MODEL) as GroupChatRootModel).result.channelUrl

    /**
     * The list is measured 1080 px wide and up to 20000 px tall, then laid out at that size. This
     * lets the RecyclerView create views for all of its rows rather than only the on-screen ones,
     * so that texts sees the whole conversation.
     */
    private fun shown(chat: ChatActivity): List<String> {
        val list = chat.findViewById<RecyclerView>(R.id.list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 20000)
        return texts(list)
    }

    /**
     * The channel URL is encoded so that it travels as a single query value. The token chooses
     * whose view of the history the server returns.
     */
    private fun history(token: String, url: String): String =
        host.serverCall("GET", "/SendBird/Chat/History?id=" + URLEncoder.encode(url, "UTF-8"), token).toString()

    /**
     * Reads the app user's total of new group-chat messages, with direct chats left out, from the
     * Data field of the reply.
     */
    private fun unread(): Int = host.serverCall("GET", "/SendBird/Chat/TotalNewMessages?withDirect=false", Application.getInstance().sessionToken).getInt("Data")

    @Test
    fun aConversationShowsItsHistorySendsTextAndGetsTheDoctorsReplyMarkedRead() {
        val chat = openChat()
        assertTrue(shown(chat).toString(), shown(chat).any { it.contains("My knee still hurts") })
        assertEquals("Knee follow-up", chat.findViewById<TextView>(R.id.activity_title).text.toString())
        // Opening the chat marks its messages read in the background, so the count is polled until
        // it falls to zero.
        host.waitUntil { unread() == 0 }
        assertEquals(0, unread())

        // An empty message sends nothing.
        val doctor = host.sessionOf("maria.gonzalez@example.com")
        // The history is read under the doctor's session, so it shows what actually reached the
        // channel and not what the app keeps locally.
        val before = history(doctor, channelUrl(chat))
        chat.findViewById<View>(R.id.send_button).performClick()
        // The condition never holds, so the looper runs for the full two seconds. Any send
        // triggered by the empty message has had time to land before the history is compared.
        host.waitUntil(2) { false }
        assertEquals(before, history(doctor, channelUrl(chat)))

        chat.findViewById<EditText>(R.id.new_message).setText("The pain is worse in the morning.")
        chat.findViewById<View>(R.id.send_button).performClick()
        // Sending goes through the server in the background, so the test polls the doctor's view
        // of the history until the text appears.
        host.waitUntil { history(doctor, channelUrl(chat)).contains("worse in the morning") }
        assertTrue(history(doctor, channelUrl(chat)).contains("worse in the morning"))
        assertTrue(shown(chat).toString(), shown(chat).any { it.contains("worse in the morning") })
        AppHost.screenshot(chat, 2)

        // The doctor answers from her app: the message reaches this conversation, which marks it read.
        host.serverCall("POST", "/SendBird/Chat/SaveGroupChatMessage2", doctor,
            JSONObject().put("ChannelUrl", channelUrl(chat)).put("Text", "Try an ice pack tonight.").put("MessageId", "0"))
        // The reply was posted by the doctor directly to the server. The open conversation has to
        // receive it live, because the test never reloads the chat.
        host.waitUntil { shown(chat).any { it.contains("ice pack") } }
        assertTrue(shown(chat).toString(), shown(chat).any { it.contains("ice pack") })
        // Receiving the reply while the conversation is open marks it read, which brings the
        // unread total back to zero.
        host.waitUntil { unread() == 0 }
        assertEquals(0, unread())
    }

    /** The message row of the conversation that shows this text. */
    private fun row(chat: ChatActivity, text: String): View {
        // Called for its layout side effect alone, so that every message row exists as a child of
        // the list before the search runs.
        shown(chat)
        val list = chat.findViewById<RecyclerView>(R.id.list)
        // Throws NoSuchElementException when no row shows the text, so a missing message fails the
        // test here.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { row -> texts(row).any { it.contains(text) } }
    }

    @Test
    fun aVideoConsultInvitationJoinsTheMeetingWhenItIsGoingOn() {
        val (main, list) = chatList()
        // The results review's meeting is over: the code's message, and no meeting screen.
        var chat = openChat(1, list)
        // The toast shadow is cleared first, so the toast checked below can only come from this
        // tap.
        ShadowToast.reset()
        row(chat, "Topic: Results review").findViewById<View>(R.id.attachment).performClick()
        host.waitUntil { ShadowToast.getLatestToast() != null }
        // For a meeting that has ended, the app shows this string and starts no activity.
        assertEquals(chat.getString(R.string.currently_meeting_has_ended), ShadowToast.getTextOfLatestToast())
        // The conversation is still the newest screen, which shows that no meeting screen was
        // brought up.
        assertTrue(host.follow().last() is ChatActivity)
        // Closing this chat leaves the list ready for openChat to tap the knee chat next.
        chat.findViewById<View>(R.id.back).performClick()

        // The knee follow-up's meeting is going on. The app's strings carry no Zoom keys here (a release
        // build sets them), so the SDK refuses to start with the code's message.
        chat = openChat(0, list)
        // Cleared again, so the refusal toast read below belongs to this second join.
        ShadowToast.reset()
        row(chat, "Topic: Knee follow-up").findViewById<View>(R.id.attachment).performClick()
        // The ZoomMeetingActivity is started and then finishes by itself once SDK initialization
        // fails.
        host.waitUntil { host.follow().last() is ZoomMeetingActivity }
        val refused = host.current as ZoomMeetingActivity
        host.waitUntil { refused.isFinishing }
        // Only the start of the message is fixed; the rest of the toast comes from the SDK's
        // reply.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Failed to initialize Zoom SDK"))

        // With the SDK set up by the host with its keys (as a release build's keys would), the join goes
        // to the meeting screen, which shows the meeting; leaving returns to the conversation.
        ZoomSDK.getInstance().initialize(chat, null, ZoomSDKInitParams().apply { appKey = "host-key"; appSecret = "host-secret" })
        // SDK initialization finishes asynchronously, so the join is not tapped until the SDK
        // reports it is ready.
        host.waitUntil { ZoomSDK.getInstance().isInitialized }
        // The same invitation row as before now leads to MeetingUI2Activity, because the SDK is
        // initialized this time.
        row(chat, "Topic: Knee follow-up").findViewById<View>(R.id.attachment).performClick()
        host.waitUntil { host.follow().last() is MeetingUI2Activity }
        val meeting = host.current as MeetingUI2Activity
        // Meeting status changes in the background, so the option bar is only checked once the
        // meeting service reports that the user is in the meeting.
        host.waitUntil { ZoomSDK.getInstance().meetingService.meetingStatus == MeetingStatus.MEETING_STATUS_INMEETING }
        assertEquals(View.VISIBLE, meeting.findViewById<View>(R.id.meetingOptionBar).visibility)
        AppHost.screenshot(meeting, 3)
        (meeting.findViewById<android.view.ViewGroup>(R.id.meetingOptionBar).getChildAt(0)).performClick()
        // Pressing the first child of the option bar finishes the meeting screen straight away,
        // with no wait.
        assertTrue(meeting.isFinishing)
        // Leaving the meeting is reported asynchronously, so the test polls until the meeting
        // service returns to idle.
        host.waitUntil { ZoomSDK.getInstance().meetingService.meetingStatus == MeetingStatus.MEETING_STATUS_IDLE }
        assertEquals(MeetingStatus.MEETING_STATUS_IDLE, ZoomSDK.getInstance().meetingService.meetingStatus)
    }

    /** Opens the conversation's menu (the button at the top) and picks the item with this id. */
    private fun pickMenuItem(chat: ChatActivity, id: Int) {
        // The popup shown before the tap is kept, so that a popup left over from an earlier pick
        // cannot satisfy the wait.
        val app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
        val before = app.latestPopupWindow
        chat.findViewById<View>(R.id.moreButton).performClick()
        host.waitUntil(2) { app.latestPopupWindow !== before && app.latestPopupWindow?.isShowing == true }
        val list = listIn(app.latestPopupWindow!!.contentView)!!
        // The item is found by its MenuItem id rather than by its position, so the lookup holds
        // whatever the menu's order is. It throws if the menu lacks the id.
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as android.view.MenuItem).itemId == id }
        // performItemClick with a freshly made row view sends the choice through the list's item
        // listener, as a real tap on that row would.
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
        // Gives the chosen action two seconds of looper time to start its server call or its next
        // screen.
        host.waitUntil(2) { false }
    }

    /**
     * Depth-first search that returns the first ListView inside the popup's content, or null when
     * there is none.
     */
    private fun listIn(view: View): ListView? = when (view) {
        is ListView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { listIn(view.getChildAt(it)) }
        else -> null
    }

    /**
     * The first page of up to 50 chats, under the app user's session, as raw JSON text.
     */
    private fun chats(): String = host.serverCall("GET", "/SendBird/Chat?pageNumber=1&pageSize=50", Application.getInstance().sessionToken).toString()

    @Test
    fun theOwnerArchivesAChatAsALinkToShare() {
        val (_, list) = chatList()
        var chat = openChat(0, list)
        pickMenuItem(chat, R.id.archive_chat)
        // Picking Archive opens a SimpleActivity, which is found through follow once the app has
        // started it.
        host.waitUntil { host.follow().last() is SimpleActivity }
        val archive = host.current as SimpleActivity
        host.waitUntil { archive.findViewById<View>(R.id.exportAsLink) != null }
        archive.findViewById<View>(R.id.exportAsLink).performClick()
        host.waitUntil { archive.findViewById<View>(R.id.export) != null }
        // Sets the period to 2 before the export is requested.
        archive.findViewById<EditText>(R.id.period_value).setText("2")
        archive.findViewById<View>(R.id.export).performClick()
        host.waitUntil { archive.findViewById<TextView>(R.id.link) != null }
        val link = archive.findViewById<TextView>(R.id.link).text.toString()
        assertTrue(link, link.contains("/ChatArchive/"))
        // The JSON text escapes slashes as \/, so they are turned back into plain slashes before
        // the server's chat list is searched for the link.
        assertTrue(chats(), chats().replace("\\/", "/").contains(link))
        AppHost.screenshot(archive, 4)
        archive.findViewById<View>(R.id.share).performClick()
        // The share button starts a chooser, and the chooser's EXTRA_INTENT carries the link as
        // its EXTRA_TEXT.
        val share = shadowOf(archive).nextStartedActivity
        assertEquals(link, share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // Fetching the link over HTTP returns the archived conversation, including one of its
        // seeded messages.
        assertTrue(URL(link).readText().contains("My knee still hurts"))
        archive.findViewById<View>(R.id.done).performClick()
        host.waitUntil { archive.isFinishing }
        // The archive screen's result goes back to the conversation, and the conversation then
        // closes itself.
        host.returnResult(archive, chat)

        // The conversation closes; the archived chat keeps its link.
        host.waitUntil { chat.isFinishing }
        assertTrue(chat.isFinishing)
    }

    @Test
    fun theOwnerRenamesAChatFromTheAddMembersScreen() {
        val chat = openChat()
        pickMenuItem(chat, R.id.add_member)
        host.waitUntil { host.follow().last() is NewChatActivity }
        val edit = host.current as NewChatActivity
        edit.findViewById<EditText>(R.id.chat_title_edit_text).setText("Knee and hip follow-up")
        edit.findViewById<View>(R.id.save_changed_members).performClick()
        host.waitUntil { edit.isFinishing }
        // The new title reaches the conversation only through the result of the add-members
        // screen, so it is handed back before the title is checked.
        host.returnResult(edit, chat)
        assertEquals("Knee and hip follow-up", chat.findViewById<TextView>(R.id.activity_title).text.toString())
        // The rename is also saved on the server, not only shown on screen.
        assertTrue(chats(), chats().contains("Knee and hip follow-up"))
    }

    /** The row of the new-chat screen's list that shows this name. */
    private fun person(screen: NewChatActivity, name: String): View? =
        screen.findViewById<RecyclerView>(R.id.list).rowWith(name)

    private fun members(chatId: Int): List<String> {
        // Throws if the server lists no chat with this id. Names are returned in the order of the
        // server's Users array, which the assertions below depend on.
        val chat = JSONObject(chats()).getJSONArray("Data").let { all -> (0 until all.length()).map { all.getJSONObject(it) } }.first { it.getInt("Id") == chatId }
        return chat.getJSONArray("Users").let { users -> (0 until users.length()).map { users.getJSONObject(it).getString("FullName") } }
    }

    @Test
    fun aNewChatWithADoctorOfTheNetworkOpensAndTheOwnerAddsAnotherDoctor() {
        val (main, _) = chatList()
        main.findViewById<View>(R.id.newChatBtn).performClick()
        host.waitUntil { host.follow().last() is NewChatActivity }
        val screen = host.current as NewChatActivity
        // The wait is for the first doctor's row, which shows that the network's providers have
        // loaded.
        host.waitUntil { person(screen, "Maria Gonzalez") != null }
        // The providers of Ann's network show; Ann herself does not.
        assertTrue(person(screen, "James Okafor") != null)
        // The signed-in patient is not offered as a person to add to her own chat.
        assertTrue(person(screen, "Ann Lee") == null)

        // No title: the code's message, and no chat is made.
        person(screen, "Maria Gonzalez")!!.findViewById<android.widget.CheckBox>(R.id.enable_switcher).performClick()
        // A snapshot of the server's chats, compared after the failed attempt to prove that
        // nothing was created.
        val before = chats()
        ShadowToast.reset()
        screen.findViewById<View>(R.id.create_chat).performClick()
        // The empty-title check runs at once on the tap, before any server call, so the toast can
        // be read without a wait.
        assertEquals(screen.getString(R.string.chat_title_cannot_be_empty), ShadowToast.getTextOfLatestToast())
        assertEquals(before, chats())

        screen.findViewById<EditText>(R.id.chat_title_edit_text).setText("Knee surgery questions")
        AppHost.screenshot(screen, 5)
        screen.findViewById<View>(R.id.create_chat).performClick()
        // Creating the chat finishes this screen. Its result goes to the main screen, and the main
        // screen then opens the new conversation.
        host.waitUntil { screen.isFinishing }
        host.returnResult(screen, main)
        // The main screen opens the new conversation.
        host.waitUntil { host.follow().last() is ChatActivity }
        val chat = host.current as ChatActivity
        assertEquals("Knee surgery questions", chat.findViewById<TextView>(R.id.activity_title).text.toString())
        // The server's id for the new chat, taken from the model the app passed to ChatActivity,
        // which is used to look up its members.
        val chatId = (chat.intent.getSerializableExtra(ChatActivity.ARG_GROUP_CHAT_MODEL) as GroupChatRootModel).result.groupId
        // The creator comes first, then the doctor she chose.
        assertEquals(listOf("Ann Lee", "Maria Gonzalez"), members(chatId))

        // Its owner adds Dr. Okafor from the add-members screen, where Maria is already on.
        pickMenuItem(chat, R.id.add_member)
        host.waitUntil { host.follow().last() is NewChatActivity }
        val add = host.current as NewChatActivity
        host.waitUntil { person(add, "James Okafor") != null }
        // On the add-members screen, a doctor who is already a member starts out checked.
        assertTrue(person(add, "Maria Gonzalez")!!.findViewById<android.widget.CheckBox>(R.id.enable_switcher).isChecked)
        // No save button is pressed: the test waits for the toggle alone to add the doctor to the
        // chat on the server.
        person(add, "James Okafor")!!.findViewById<android.widget.CheckBox>(R.id.enable_switcher).performClick()
        host.waitUntil { members(chatId).size == 3 }
        assertEquals(listOf("Ann Lee", "Maria Gonzalez", "James Okafor"), members(chatId))
    }

    @Test
    fun aMemberWhoIsNotTheOwnerSeesTheChatsMembers() {
        // Row 1 is the blood test chat, which the signed-in patient is in without owning it.
        val chat = openChat(1)
        pickMenuItem(chat, R.id.view_members)
        host.waitUntil { host.follow().last() is ChatMembersActivity }
        val screen = host.current as ChatMembersActivity
        val list = screen.findViewById<RecyclerView>(R.id.list)
        // The count covers every member, the viewer included.
        assertEquals("2 members", screen.findViewById<TextView>(R.id.members_count).text.toString())
        AppHost.screenshot(screen, 6)
        // The owner's label shows only on the row of the doctor who owns the chat, and stays
        // hidden on the patient's row.
        assertEquals(View.VISIBLE, list.rowWith("James Okafor")!!.findViewById<View>(R.id.owner_label).visibility)
        assertEquals(View.GONE, list.rowWith("Ann Lee")!!.findViewById<View>(R.id.owner_label).visibility)
    }

    /** Opens the conversation's upload menu (the attach button) and gives its [index]th choice. */
    private fun uploadChoice(chat: ChatActivity, index: Int): View {
        chat.findViewById<View>(R.id.attach_button).performClick()
        // The newest shown menu that is not being removed is taken, so a menu dismissed by an
        // earlier choice is never used.
        val menu = { chat.supportFragmentManager.fragments.filterIsInstance<UploadMenuBottomDialog>().lastOrNull { it.view != null && !it.isRemoving } }
        host.waitWithClock(2) { menu() != null }
        // Choices are taken by child index. In these tests, index 1 is used for the gallery, 2 for
        // records and 3 for medical files.
        return (menu()!!.requireView() as android.view.ViewGroup).getChildAt(index)
    }

    /** The conversation's message rows that carry an attachment view. */
    private fun attachments(chat: ChatActivity): List<View> {
        // Lays out every row first, so that attachment rows lower in the conversation are counted
        // too.
        shown(chat)
        val list = chat.findViewById<RecyclerView>(R.id.list)
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.attachment) != null }
    }

    @Test
    fun anImageAPdfACcdaAndARecordAreSentToTheConversationAndOpen() {
        val app = RuntimeEnvironment.getApplication()
        // With these permissions granted up front, the upload choices can go straight to their
        // pickers, and no permission prompt is needed.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val chat = openChat()
        val doctor = host.sessionOf("maria.gonzalez@example.com")
        val url = channelUrl(chat)

        // An image from the gallery: the device's picker hands back the file the person chose.
        val photo = File(app.cacheDir, "knee-photo.png")
        // A 40 by 30 red PNG in the cache folder serves as the photo the person picks.
        FileOutputStream(photo).use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        AppHost.screenshot(chat, 7)
        uploadChoice(chat, 1).performClick()
        // The gallery choice starts a chooser for a result; the test answers it itself, since no
        // device picker runs.
        val gallery = shadowOf(chat).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, gallery.intent.action)
        // The chooser's result is delivered with the photo's file URI as its data, the way a
        // picker returns the chosen file.
        shadowOf(chat).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        host.waitUntil { history(doctor, url).contains("/Data/Home/ChatAttachment/") }
        // The last entry of the history's inner Data array is taken as the image that was just
        // sent.
        val image = JSONObject(history(doctor, url)).getJSONObject("Data").getJSONArray("Data").let { it.getJSONObject(it.length() - 1) }
        assertEquals("IMAGE", image.getJSONObject("Attachment").getString("Type"))
        val imageUrl = image.getJSONObject("Attachment").getJSONObject("Body").getString("Url")
        // The attachment URL the server returned can be downloaded and is not empty.
        assertTrue(URL(imageUrl).openStream().use { it.readBytes() }.size > 0)
        host.waitUntil { attachments(chat).any { it.findViewById<View>(R.id.image) != null } }

        // A PDF and a CCDA from the medical files picker.
        for (file in listOf("Lakeside visit summary.pdf", "Riverside summary of care.xml")) {
            // Each pass opens the medical files picker anew, because every pick finishes the
            // picker.
            uploadChoice(chat, 3).performClick()
            host.waitUntil { host.follow().last() is SimpleActivity }
            val picker = host.current as SimpleActivity
            assertEquals(3, picker.intent.getIntExtra("ARG_FIRST_FRAGMENT", 0))
            host.waitUntil { picker.window.decorView.withText(file) != null }
            swipeRow(picker, file).performClick()
            host.waitUntil { picker.isFinishing }
            // The picker's result goes back to the conversation, which then uploads the chosen
            // file.
            host.returnResult(picker, chat)
            // The finished picker is removed from reached, so that follow does not search it for
            // started activities and current does not return it.
            host.reached.remove(picker)
            host.waitUntil { history(doctor, url).contains(file) }
            assertTrue(history(doctor, url).contains(file))
        }
        // The server records the PDF and the XML file under different attachment types.
        assertTrue(history(doctor, url).contains("\"Type\":\"PDF\""))
        assertTrue(history(doctor, url).contains("\"Type\":\"CCDAFILE\""))

        // A record from the records picker: Labs, the 5.6 % result, attached from its details.
        uploadChoice(chat, 2).performClick()
        // attachLabRecord goes through the records picker and hands its result back to the
        // conversation under the request code the conversation used.
        host.attachLabRecord(chat)
        host.waitUntil { history(doctor, url).contains("\"Type\":\"RECORD\"") }
        assertTrue(history(doctor, url).contains("5.6 %"))
        // Five rows: the four attachments sent here plus the seeded meeting invitation row, which
        // also has an attachment view.
        host.waitUntil { attachments(chat).size >= 5 }
        AppHost.screenshot(chat, 8)

        // Opening them: the image shows in the image screen with its address; the record in the record screen.
        attachments(chat).first { it.findViewById<View>(R.id.image) != null }.findViewById<View>(R.id.attachment).performClick()
        // Opening an image starts the image screen with no result expected, so it is read as the
        // next started activity.
        val imageScreen = shadowOf(chat).nextStartedActivity
        assertEquals(23, imageScreen.getIntExtra("ARG_FIRST_FRAGMENT", 0))
        assertEquals(imageUrl, imageScreen.getStringExtra("ARG_WEB_URL"))
        // The last attachment row is the record sent a moment ago, and it opens the record screen.
        attachments(chat).last().findViewById<View>(R.id.attachment).performClick()
        val recordScreen = shadowOf(chat).nextStartedActivity
        assertEquals(7, recordScreen.getIntExtra("ARG_FIRST_FRAGMENT", 0))
    }

    @Test
    fun theOwnerDeletesAChatAndTheListFollowsNewMessagesLive() {
        val (main, list) = chatList()
        // Each call reads the texts of the list's top row after a fresh layout, so the wait below
        // sees the list reorder.
        fun first() = texts(list.layOut().getChildAt(0))
        assertTrue(first().toString(), first().any { it.contains("Knee follow-up") })

        // Dr. Okafor writes in the blood test chat from his app: the list moves that chat to the top.
        val james = host.sessionOf("james.okafor@example.com")
        // Connecting as the second doctor returns the blood test chat's channel URL, which the
        // doctor's message below is posted to.
        val blood = host.serverCall("POST", "/SendBird/Chat/Connect/2", james).getJSONObject("Data").getString("ChannelUrl")
        host.serverCall("POST", "/SendBird/Chat/SaveGroupChatMessage2", james,
            JSONObject().put("ChannelUrl", blood).put("Text", "Please book a follow-up test.").put("MessageId", "0"))
        // The new message moves the blood test chat to the top of the open list without a reload.
        host.waitUntil { first().any { it.contains("Blood test results") } }
        assertTrue(first().toString(), first().any { it.contains("Blood test results") })

        // Ann deletes the knee chat she made.
        val chat = openChat(1, list)
        // After the reorder, row 1 is the knee chat, which the signed-in patient owns.
        assertEquals("Knee follow-up", chat.findViewById<TextView>(R.id.activity_title).text.toString())
        ShadowToast.reset()
        pickMenuItem(chat, R.id.delete_chat)
        host.waitUntil { chat.isFinishing }
        assertEquals(chat.getString(R.string.you_deleted_the_chat), ShadowToast.getTextOfLatestToast())
        // After the delete, the server no longer lists the chat.
        assertTrue(chats(), !chats().contains("Knee follow-up"))
        host.returnResult(chat, main)
        // The finished conversation is removed so that it no longer counts as the current screen.
        host.reached.remove(chat)
        // The last chat list fragment that has a view is taken, since the list may have been
        // rebuilt after the delete.
        val fragment = { allFragments(main.supportFragmentManager.fragments).filterIsInstance<com.milatec.talvadex_android.fragment.ChatListFragment>().lastOrNull { it.view != null } }
        // The list shrinks to the one remaining chat.
        host.waitUntil { fragment()?.view?.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount == 1 }
        assertEquals(1, fragment()!!.requireView().findViewById<RecyclerView>(R.id.list).adapter!!.itemCount)
    }

    @Test
    fun theAttachToChatPickerSendsARecordToTheChosenChat() {
        val main = host.signIn()
        // Opens the Records tab and the Labs category, returning the list screen that appears.
        val labs = host.recordCategory(main, R.id.labsIcon)
        host.waitUntil { labs.window.decorView.withText("5.6 %") != null }
        swipeRow(labs, "5.6 %").performClick()
        host.waitUntil { labs.findViewById<View>(R.id.attach_to_chat)?.isShown == true }
        labs.findViewById<View>(R.id.attach_to_chat).performClick()
        // Running the looper lets the share menu's fragment commit before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // single() fails if no share menu is shown, or if more than one is.
        val share = labs.supportFragmentManager.fragments.filterIsInstance<com.milatec.talvadex_android.ui.dialog.ShareRecordMenuBottomDialog>().single()
        (share.requireView().findViewById<View>(R.id.shareChatIcon).parent as View).performClick()
        // With doctors in the care team, the picker offers a new chat first; the person goes back to the list.
        host.waitUntil { host.follow().last() is NewChatActivity }
        // The chat picker is the newest SimpleActivity in reached; NewChatActivity was started on
        // top of it.
        val picker = host.reached.filterIsInstance<SimpleActivity>().last()
        assertEquals(26, picker.intent.getIntExtra("ARG_FIRST_FRAGMENT", 0))
        val offer = host.current as NewChatActivity
        // Backing out of the new-chat offer and returning its result brings the person back to the
        // picker's chat list.
        offer.onBackPressed()
        host.returnResult(offer, picker)
        host.reached.remove(offer)
        val fragment = picker.fragment<com.milatec.talvadex_android.fragment.ChatListFragment>()!!
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.list)
        // The picker's list loads in the background, so the test waits for the knee chat's row.
        host.waitUntil { list.rowWith("Knee follow-up") != null }
        AppHost.screenshot(picker, 9)
        list.rowWith("Knee follow-up")!!.performClick()
        host.waitUntil { host.follow().last() is ChatActivity }
        val chat = host.current as ChatActivity
        val doctor = host.sessionOf("maria.gonzalez@example.com")
        // The record arrives in the chat as a PDF attachment, and its JSON also carries a
        // RecordId.
        host.waitUntil { history(doctor, channelUrl(chat)).contains("\"Type\":\"PDF\"") }
        assertTrue(history(doctor, channelUrl(chat)).contains("\"RecordId\""))
        // Two attachment rows: the record just sent plus the seeded meeting invitation.
        host.waitUntil { attachments(chat).size >= 2 }
        assertTrue(attachments(chat).size >= 2)

        // Turning the phone rebuilds the conversation: the record is not sent a second time.
        val sent = history(doctor, channelUrl(chat)).split("\"RecordId\"").size
        // Recreating through the activity's controller rebuilds it as a rotation would, and the
        // rebuilt activity is returned.
        val turned = host.controllerOf(chat).recreate().get() as ChatActivity
        host.waitUntil { turned.findViewById<RecyclerView>(R.id.list).adapter!!.itemCount > 0 }
        // Two more seconds of looper time, so that a second send started by the rebuild would have
        // reached the server before the count is taken again.
        host.waitUntil(2) { false }
        assertEquals(sent, history(doctor, channelUrl(chat)).split("\"RecordId\"").size)
    }

    @Test
    fun withNoDoctorsConnectNowOpensTheSearchForProviders() {
        // This seeded user is signed in with the default password and, as the test relies on, has
        // no doctors to chat with.
        val main = host.signIn("ben.cole@example.com")
        main.findViewById<View>(R.id.chatButton).performClick()
        // With no doctors, the Messages tab shows the connect button instead of a chat list.
        host.waitUntil { main.findViewById<View>(R.id.connectNowBtn)?.isShown == true }
        AppHost.screenshot(main, 10)
        main.findViewById<View>(R.id.connectNowBtn).performClick()
        host.waitUntil { host.follow().last() is NewCareTeamActivity }
        assertTrue(host.current is NewCareTeamActivity)
    }

    @Test
    fun aVideoInvitePushJoinsTheMeetingOfItsChat() {
        host.signIn()
        // The push is built the way the service receives it, with a type, the text to show and a
        // JSON payload naming the user, the chat and the message.
        val message = RemoteMessage(Bundle().apply {
            putString("Type", PushNotification.InvitedToVideoChat.toString())
            putString("Text", "Maria Gonzalez invites you to a video consult")
            putString("Data", """{"MilatecUserId":2,"GroupChatId":1,"GroupChatMessageId":3}""")
        })
        // The service is created by Robolectric, and the message is handed straight to
        // onMessageReceived.
        Robolectric.setupService(GcmService::class.java).onMessageReceived(message)
        val notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        host.waitUntil { shadowOf(notifications).allNotifications.isNotEmpty() }
        // The intent saved in the notification's first action's PendingIntent is the join intent
        // the app built.
        val join = shadowOf(shadowOf(notifications).getNotification(0).actions[0].actionIntent).savedIntent
        ShadowToast.reset()
        // Launching with the join intent instead of the launcher intent starts it and then follows
        // every activity it brings up.
        host.launch(join)
        host.waitUntil { host.follow().last() is ZoomMeetingActivity }
        val zoom = host.current as ZoomMeetingActivity
        // The meeting number and password reach ZoomMeetingActivity as extras taken from the
        // seeded meeting.
        assertEquals("81234567890", zoom.intent.getStringExtra("ARG_MEETING_NUMBER"))
        assertEquals("4821", zoom.intent.getStringExtra("ARG_MEETING_PASSWORD"))
    }
}
