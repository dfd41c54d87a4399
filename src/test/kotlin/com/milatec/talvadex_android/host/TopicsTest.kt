/*
 * Drives the health-topics screens through AppHost, the way a user would. The test signs in and
 * opens topics from the drawer. It then bookmarks a recent topic and checks that it shows up under
 * saved. After that it opens the see-all list, searches it and opens a topic's details. The row
 * helpers force a measure and layout on a RecyclerView, either directly or the one inside a
 * ViewPager2, so its view holders exist before a row's views are read. The host is stopped after
 * each test.
 */
package com.milatec.talvadex_android.host

import android.graphics.Rect
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.ui.activities.TopicDetailsActivity
import com.milatec.talvadex_android.ui.activities.TopicsActivity
import com.milatec.talvadex_android.ui.activities.TopicsListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Health topics: recent and saved, bookmarks, see all, search, details. */
@RunWith(RobolectricTestRunner::class)
class TopicsTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own host.
     */
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /**
     * Gives 0 while no adapter is attached yet, so the waits below can poll before the pager is
     * filled.
     */
    private fun ViewPager2.count() = adapter?.itemCount ?: 0

    private fun RecyclerView.row(position: Int): View {
        // Without a measure and layout, findViewHolderForAdapterPosition finds no holder and the
        // !! throws. The width is exactly 1080 and the height at most 1920, so only rows within
        // that height are bound.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * A ViewPager2 keeps its pages in a RecyclerView, its first child, so position is the adapter
     * position of the page.
     */
    private fun ViewPager2.row(position: Int) = (getChildAt(0) as RecyclerView).row(position)

    /** The list's first card, as the screen lays it out once its picture is in, shows its whole title and bookmark. */
    private fun assertFirstCardFits(list: RecyclerView) {
        // The card is checked only after its image has a drawable, because the picture can change
        // the card's layout.
        host.waitWithClock(5) { list.getChildAt(0)?.findViewById<ImageView>(R.id.image)?.drawable != null }
        val card = list.getChildAt(0)
        for (part in listOf(card.findViewById<TextView>(R.id.title), card.findViewById<View>(R.id.bookmarkImage)))
            // getGlobalVisibleRect gives the part on screen, so a visible height equal to the full
            // height means the view is not clipped top or bottom.
            assertTrue(Rect().let { part.getGlobalVisibleRect(it) && it.height() == part.height })
    }

    @Test
    fun aBookmarkedTopicMovesIntoSavedAndSeeAllSearchAndDetailsShowTopics() {
        val main = host.signIn()
        drawerRow(main, R.string.drawer_topics).performClick()
        val topics = host.follow().last() as TopicsActivity
        val recent = topics.findViewById<ViewPager2>(R.id.pagerRecent)
        val saved = topics.findViewById<ViewPager2>(R.id.pagerSaved)
        // The assert below repeats the wait's condition, so that a timeout fails with the actual
        // count instead of passing quietly.
        host.waitUntil { recent.count() == 6 }
        assertEquals(6, recent.count())
        assertEquals(0, saved.count())
        // Newest first.
        assertEquals("Managing seasonal allergies", recent.row(0).findViewById<TextView>(R.id.title).text.toString())

        // Row 1, "Walking for heart health", is bookmarked, and saved is expected to go from 0 to
        // 1 item.
        recent.row(1).findViewById<View>(R.id.bookmark).performClick()
        host.waitUntil { saved.count() == 1 }
        assertEquals("Walking for heart health", saved.row(0).findViewById<TextView>(R.id.title).text.toString())

        // See all opens the full list, which holds the same 6 topics as the recent pager.
        topics.findViewById<View>(R.id.see_all_recent).performClick()
        val all = host.follow().last() as TopicsListActivity
        val rows = all.findViewById<RecyclerView>(R.id.rv)
        host.waitUntil { rows.adapter?.itemCount == 6 }
        assertEquals(6, rows.adapter?.itemCount)
        assertFirstCardFits(rows)
        val search = all.findViewById<AutoCompleteTextView>(R.id.searchBox)
        search.setText("heart")
        // The search runs on the IME search action, not on typing, and 3 of the 6 topics are
        // expected to match "heart".
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        host.waitUntil { rows.adapter?.itemCount == 3 }
        assertEquals(3, rows.adapter?.itemCount)
        assertFirstCardFits(rows)

        // The first match is "Walking for heart health", so its details screen shows that title
        // and content.
        rows.row(0).performClick()
        val details = host.follow().last() as TopicDetailsActivity
        assertEquals("Walking for heart health", details.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        assertEquals("Thirty minutes a day: how brisk walking lowers the risk of heart disease.",
            details.findViewById<TextView>(R.id.content).text.toString())
    }
}
