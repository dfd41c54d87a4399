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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatTest {

    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /** Signs in, presses the Messages tab and waits for the chat list's rows. */
    private fun chatList(): Pair<PatientMainActivity, RecyclerView> {
        val main = host.signIn()
        main.findViewById<View>(R.id.chatButton).performClick()
        host.waitUntil { main.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount ?: 0 > 0 }
        val list = main.findViewById<RecyclerView>(R.id.list)
        host.waitUntil { list.childCount > 0 }
        return main to list
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theMessagesTabListsTheSeededChatsWithTheUnreadBadge() {
        val (main, list) = chatList()
        AppHost.screenshot(main, 1)
        assertEquals(2, list.adapter!!.itemCount)
        val rows = (0 until list.childCount).map { texts(list.getChildAt(it)) }
        assertTrue(rows.toString(), rows[0].any { it.contains("Knee follow-up") })
        assertTrue(rows.toString(), rows[1].any { it.contains("Blood test results") })
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.new_messages_count).visibility)
    }
}
