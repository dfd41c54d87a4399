/*
 * Drives the signed-in main screen under Robolectric. Each test signs in through its own AppHost
 * and waits with host.waitUntil before asserting, because the screen fills in after background
 * loads. One test clicks the bottom tabs and every drawer entry, checking the title and the
 * activity each entry starts. Another reads the feed adapter's data list to check its order and
 * content. The last accepts and rejects friend requests from feed rows, then confirms the outcome
 * through a UserNetworkLoader call; the host is stopped after every test.
 */
package com.milatec.talvadex_android.host

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.adapters.PatientFeedAdapter
import com.milatec.talvadex_android.helpers.PrefUtils
import com.milatec.talvadex_android.loaders.patients.UserNetworkLoader
import com.milatec.talvadex_android.model.Covid19RecordModel
import com.milatec.talvadex_android.model.UpdateResultModel
import com.milatec.talvadex_android.model.patient_posts.FeedItem
import com.milatec.talvadex_android.model.users.UserNetworkModel
import com.milatec.talvadex_android.ui.activities.AccessSettingsActivity
import com.milatec.talvadex_android.ui.activities.MyInsuranceActivity
import com.milatec.talvadex_android.ui.activities.MyProfileActivity
import com.milatec.talvadex_android.ui.activities.PatientMainActivity
import com.milatec.talvadex_android.ui.activities.PurchaseProductActivity
import com.milatec.talvadex_android.ui.activities.ScanQRActivity
import com.milatec.talvadex_android.ui.activities.SettingsActivity
import com.milatec.talvadex_android.ui.activities.SharingHistoryActivity
import com.milatec.talvadex_android.ui.activities.SimpleActivity
import com.milatec.talvadex_android.ui.activities.TopicsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The main screen: its tabs and drawer, and the home feed with its friend requests. */
@RunWith(RobolectricTestRunner::class)
class MainTest {

    /**
     * JUnit builds a new MainTest for each test method, so every test gets its own host, and
     * stop() ends it afterwards.
     */
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /**
     * Reads the title bar's text; the tab loop compares it with each expected tab word.
     */
    private fun title(main: Activity) = main.findViewById<TextView>(R.id.activity_title).text.toString()

    @Test
    fun theTabsAndTheDrawerEntriesOpenTheirScreens() {
        val main = host.signIn()
        assertEquals("Home", title(main))
        // The unread badge (the seeded chat has unread messages) and the device registered for push.
        host.waitUntil { main.findViewById<View>(R.id.new_messages_count).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.new_messages_count).visibility)
        // The new push token must be non-empty. Registration counts as done once the current-token
        // key holds the same value, and waiting for that first keeps the equality check from
        // running before it is written.
        val token = PrefUtils.getString("KEY_GCM_NEW_TOKEN")
        assertTrue(!token.isNullOrEmpty())
        host.waitUntil { PrefUtils.getString("KEY_GCM_CURRENT_TOKEN") == token }
        assertEquals(token, PrefUtils.getString("KEY_GCM_CURRENT_TOKEN"))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.homeIconName).visibility)
        assertEquals("Home", main.findViewById<TextView>(R.id.homeIconName).text.toString())

        // Home's clickable view is the parent of its icon, so the click goes to the parent; Home
        // comes last, so the loop ends on the home title.
        val tabs = listOf(
            main.findViewById<View>(R.id.careTeamButton) to "Providers",
            main.findViewById<View>(R.id.chatButton) to "Messages",
            main.findViewById<View>(R.id.records_icon).parent as View to "Home")
        // Each click is followed by a wait because the title changes later; the assert then checks
        // the title in case the wait ended without it.
        for ((tab, word) in tabs) {
            tab.performClick()
            host.waitUntil { title(main) == word }
            assertEquals(word, title(main))
        }
        (main.findViewById<View>(R.id.all_records_icon).parent as View).performClick()
        host.waitUntil { (main as PatientMainActivity).mCurrentState == 600 }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.recordIconName).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.homeIconName).visibility)

        // Pairs each drawer label with the activity class it must start; COVID-19 and Contact
        // support both open SimpleActivity.
        val entries = listOf(
            "COVID-19" to SimpleActivity::class.java, "MedyPass" to PurchaseProductActivity::class.java,
            "My profile" to MyProfileActivity::class.java, "My insurance" to MyInsuranceActivity::class.java,
            "General settings" to SettingsActivity::class.java, "Access settings" to AccessSettingsActivity::class.java,
            "Topics" to TopicsActivity::class.java, "Sharing history" to SharingHistoryActivity::class.java,
            "Scan QR" to ScanQRActivity::class.java, "Contact support" to SimpleActivity::class.java)
        // For each entry the drawer is reopened, the label tapped, and the shadow's next started
        // activity compared, with the word as the message so a failure names the entry;
        // nextStartedActivity removes the intent it returns, so each pass sees only its own start.
        for ((word, screen) in entries) {
            main.findViewById<View>(R.id.hamburger_menu).performClick()
            tapWord(main.findViewById(R.id.navigationView), word)
            assertEquals(word, screen.name, shadowOf(main).nextStartedActivity?.component?.className)
        }
    }

    private fun feed(main: Activity) = main.findViewById<RecyclerView>(R.id.list)

    /**
     * The adapter holds a mixed list of FeedItem posts, UpdateResultModel requests and updates,
     * and Covid19RecordModel results, which the tests tell apart by type.
     */
    private fun items(main: Activity): List<Any> = (feed(main).adapter as PatientFeedAdapter).dataList

    @Test
    fun theFeedMergesPostsUpdatesAndRequestsNewestFirst() {
        val main = host.signIn()
        // Waits for at least ten items, then keeps a post's content or an update's message and
        // drops every other type, so COVID-19 results do not appear in texts.
        host.waitUntil { items(main).size >= 10 }
        val texts = items(main).mapNotNull { if (it is FeedItem) it.content else (it as? UpdateResultModel)?.message }
        assertEquals(listOf(
            "Eve Ford wants to join your network", "Ben Cole wants to join your network",
            "Started my new vitamin D routine", "Ten thousand steps today", "Lakeview Hospital sent 3 new records",
            "Blood pressure 118/76 this morning", "Your visit summary from Riverside Clinic arrived",
            "Your health records in one place"), texts.take(8))
        // The COVID-19 results come after them (tested in 2022 and 2023).
        assertEquals(listOf("SARS-CoV-2 antigen", "SARS-CoV-2 RNA (PCR)"),
            items(main).filterIsInstance<Covid19RecordModel>().map { it.testName })
        // indexOfFirst gives -1 when nothing matches, so this also demands that at least one
        // COVID-19 result exists and sits after the first eight items.
        assertTrue(items(main).indexOfFirst { it is Covid19RecordModel } > 7)
        // A post of someone outside the network does not show.
        assertTrue(texts.none { it == "Marathon training week 3" })
    }

    private fun session() = Application.getInstance().sessionToken

    /**
     * Loads the user's network on the test thread with the Application's session token, so the
     * final check reads the network without going through the screen.
     */
    private fun network(): UserNetworkModel =
        UserNetworkLoader(RuntimeEnvironment.getApplication(), session(), "").loadInBackground() as UserNetworkModel

    @Test
    fun aFriendRequestIsApprovedOrRejectedFromTheFeed() {
        val main = host.signIn()
        // Eight items are enough here, since only the two requests at the top of the feed are
        // used.
        host.waitUntil { items(main).size >= 8 }
        // Finds the adapter index of a sender's request, scrolls there, and forces a measure and
        // layout at 1080 by 1920 so RecyclerView binds a holder for that position; without the
        // layout pass findViewHolderForAdapterPosition could return null.
        fun row(sender: String): View {
            val list = feed(main)
            val index = items(main).indexOfFirst { it is UpdateResultModel && it.senderName == sender }
            list.scrollToPosition(index)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            return list.findViewHolderForAdapterPosition(index)!!.itemView
        }
        row("Ben Cole").findViewById<View>(R.id.acceptButton).performClick()
        // The size check keeps a near-empty list from satisfying the none check before the feed
        // has reloaded.
        host.waitUntil { items(main).none { it is UpdateResultModel && it.senderName == "Ben Cole" } && items(main).size > 3 }
        assertTrue(items(main).none { it is UpdateResultModel && it.senderName == "Ben Cole" })

        // The reject control has no id used here; it is taken as the first child of the row's
        // action box.
        val reject = row("Eve Ford").findViewById<View>(R.id.actionBox)
        (reject as ViewGroup).getChildAt(0).performClick()
        host.waitUntil { items(main).none { it is UpdateResultModel && it.senderName == "Eve Ford" } && items(main).size > 3 }
        assertTrue(items(main).none { it is UpdateResultModel && it.senderName == "Eve Ford" })

        // Afterwards the accepted sender appears exactly once, with status 1, and the rejected
        // sender is absent.
        val friends = network().result.friends
        assertEquals(1, friends.single { it.leftPart.fullName == "Ben Cole" }.status)
        assertTrue(friends.none { it.leftPart.fullName == "Eve Ford" })
    }
}
