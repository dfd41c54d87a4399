/*
 * Feeds push messages to the app's GcmService the way the push service hands them over, then
 * checks what follows: a local broadcast, a posted notification, and what tapping it or one of its
 * actions does. deliverPush packs a numeric type, a text and JSON data into a RemoteMessage bundle
 * and passes it to a service created by Robolectric. Notifications are then read through
 * Robolectric's shadow of NotificationManager. Each test signs in first, and the host is stopped
 * after it.
 */
package com.milatec.talvadex_android.host

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.RemoteMessage
import com.milatec.talvadex_android.fragment.MessagesFragment
import com.milatec.talvadex_android.gcm.GcmService
import com.milatec.talvadex_android.gcm.PushNotification
import com.milatec.talvadex_android.ui.activities.ChatActivity
import com.milatec.talvadex_android.ui.activities.PatientMainActivity
import com.milatec.talvadex_android.ui.activities.PreMembershipActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push messages as the device's push service hands them to the app's GcmService. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    private val host = AppHost()
    /**
     * app is read once per test instance, while notifications is a getter that looks the manager
     * up on each use.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val notifications get() = app.getSystemService(NotificationManager::class.java)

    @After
    fun stop() = host.stop()

    /** What the push service does with a message for this app: hands it to the app's messaging service. */
    private fun deliverPush(type: Int, text: String, data: String) {
        // The message carries the keys Type, Text and Data, with the type sent as its decimal
        // string.
        val message = RemoteMessage(Bundle().apply {
            putString("Type", type.toString())
            putString("Text", text)
            putString("Data", data)
        })
        // setupService creates the service and runs its onCreate before the message is passed to
        // onMessageReceived.
        Robolectric.setupService(GcmService::class.java).onMessageReceived(message)
        // The predicate never returns true, so this call never ends because its condition was met.
        host.waitUntil(2) { false }
    }

    /**
     * A chat-message push broadcasts its parsed PushNotification and posts a notification with the
     * message text. Tapping the notification opens the main screen on messages and then the chat.
     */
    @Test
    fun aChatMessageNotifiesAndItsTapOpensThatChat() {
        host.signIn()
        val broadcasts = mutableListOf<Intent>()
        // The receiver is registered before the push so that the KEY_GCM broadcast lands in
        // broadcasts.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { broadcasts += intent }
        }, IntentFilter(GcmService.KEY_GCM))

        // Maria's reply in the seeded chat "Knee follow-up" (chat 1, message 2).
        deliverPush(PushNotification.PN_ChatGroupMessageSent, "Maria Gonzalez: Let's look at it on a video call, Ann.", """{"MilatecUserId":2,"GroupChatId":1,"GroupChatMessageId":2}""")
        // single() requires exactly one broadcast, and its KEY_GCM_DATA extra must be a
        // PushNotification of the type sent.
        assertEquals(PushNotification.PN_ChatGroupMessageSent, (broadcasts.single().getSerializableExtra(GcmService.KEY_GCM_DATA) as PushNotification).type)
        // Reads the notification posted under id 0.
        val shown = shadowOf(notifications).getNotification(0)
        assertEquals("Maria Gonzalez: Let's look at it on a video call, Ann.", shadowOf(shown).contentText.toString())

        // savedIntent is the intent wrapped in the notification's PendingIntent, and its target
        // class is checked next.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(PreMembershipActivity::class.java.name, tap.component!!.className)
        host.launch(tap)
        // Takes the last PatientMainActivity among all the activities reached since the launch.
        val main = host.reached.filterIsInstance<PatientMainActivity>().last()
        host.waitUntil { main.supportFragmentManager.fragments.any { it is MessagesFragment } }
        assertTrue(main.supportFragmentManager.fragments.any { it is MessagesFragment })
        // After the tap, the main screen's mCurrentState must be 300.
        assertEquals(300, main.mCurrentState)
        // The chat opens, showing its title and messages.
        host.waitUntil { host.follow().last() is ChatActivity && host.current.window.decorView.withText("Let's look at it on a video call, Ann.") != null }
        assertTrue(host.current.withText("Knee follow-up").isShown && host.current.withText("Let's look at it on a video call, Ann.").isShown)
    }

    /**
     * A video-invite push posts a notification with two actions, and sending the second one leaves
     * no notifications.
     */
    @Test
    fun aVideoInvitesCancelActionRemovesItsNotification() {
        host.signIn()
        deliverPush(PushNotification.InvitedToVideoChat, "Dr. Grey invites you to a video consult", """{"MilatecUserId":2,"GroupChatId":3,"GroupChatMessageId":41}""")
        val shown = shadowOf(notifications).getNotification(0)
        assertEquals(2, shown.actions.size)
        // send() fires the action's PendingIntent, as tapping that action would.
        shown.actions[1].actionIntent.send()
        host.waitUntil { shadowOf(notifications).allNotifications.isEmpty() }
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
    }
}
