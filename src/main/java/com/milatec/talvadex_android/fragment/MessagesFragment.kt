/*
 * Hosts the patient messaging screen as a ViewPager with sliding tabs, whose single page is a chat
 * list built lazily from the fragment arguments. The two factory methods store either a chat id
 * with an optional attachment or a push notification model, and the chatListFragment getter reads
 * these once to pick the matching ChatListFragment constructor. The selected tab index is kept
 * across recreation through the saved state bundle, and it also drives the activity's new-message
 * icon. A local broadcast receiver is registered in onCreate and unregistered in onDestroy, and it
 * refreshes the pager whenever the push action is broadcast.
 */
package com.milatec.talvadex_android.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.MessagesFragmentBinding
import com.milatec.talvadex_android.gcm.model.PushChatMessageModel
import com.milatec.talvadex_android.model.chat.ChatAttachment
import com.milatec.talvadex_android.ui.activities.BaseMainActivity
import com.milatec.talvadex_android.ui.activities.PatientMainActivity
import com.milatec.talvadex_android.ui.fragment.SecureEmailFragment

class MessagesFragment : BaseMainFragment() {
    private var mChatListFragment: ChatListFragment? = null
    private var mSecureEmailFragment: SecureEmailFragment? = null
    private var adapter: ScreenSlidePagerAdapter? = null
    /**
     * Current pager page. It is restored in onCreate from saved state, updated on each page
     * selection, and read in onViewCreated to reposition the pager.
     */
    var selectedTabIndex: Int = 0
        private set

    private var isFromProvisioned = false
    private lateinit var binding: MessagesFragmentBinding

    companion object {
        const val ARG_OPEN_CHAT_ID: String = "ARG_OPEN_CHAT_ID"
        const val ARG_ATTACHMENT: String = "ARG_ATTACHMENT"
        const val ARG_NOTIFICATION_MODEL: String = "ARG_NOTIFICATION_MODEL"
        const val ARG_SELECTED_TAB_INDEX: String = "ARG_SELECTED_TAB_INDEX"

        /**
         * Page index treated as the chat tab when choosing the new-message icon; it is mutable and
         * exposed to Java as a plain static field.
         */
        @JvmField
        var SELECTED_TAB_CHAT: Int = 0

        @JvmStatic
        fun newInstance(openChantId : Int, attachment: ChatAttachment?): MessagesFragment {
            val fragment = MessagesFragment()
            val args = Bundle()
            args.putInt(ARG_OPEN_CHAT_ID, openChantId)
            args.putSerializable(ARG_ATTACHMENT, attachment)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstance(model: PushChatMessageModel): MessagesFragment {
            val fragment = MessagesFragment()
            val args = Bundle()
            args.putSerializable(ARG_NOTIFICATION_MODEL, model)
            fragment.arguments = args
            return fragment
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This only runs on recreation; a fresh instance starts on tab 0.
        if (savedInstanceState != null) {
            selectedTabIndex = savedInstanceState.getInt(ARG_SELECTED_TAB_INDEX)
        }

        // for refreshing on notification
        val bManager = LocalBroadcastManager.getInstance(requireContext())
        // The receiver stays registered from onCreate to onDestroy, so broadcasts that arrive
        // while the view is gone still reach refreshFragment.
        val intentFilter = IntentFilter("com.milatec.talvadex_android.KEY_GCM_DIRECT")
        bManager.registerReceiver(mDirectReceiver, intentFilter)
    }

    override fun onDestroy() {
        // Matches the registration in onCreate so the receiver does not outlive the fragment.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mDirectReceiver)
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.messages_fragment, container,
            false
        )

        (requireActivity() as PatientMainActivity).setCustomActivityTitle(
            getString(R.string.messages)
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is built on childFragmentManager, so the chat list is owned by this
        // fragment rather than by the activity-level manager.
        adapter = ScreenSlidePagerAdapter(childFragmentManager)
        binding.detailsView.adapter = adapter
        // This is set before the listener is attached, so restoring the tab does not fire
        // onPageSelected; the icon is set explicitly at the end of this method.
        binding.detailsView.currentItem = selectedTabIndex
        binding.detailsView
            .addOnPageChangeListener(object :
                ViewPager
                .OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    selectedTabIndex = position
                    if (activity is BaseMainActivity) {
                        // For example, position 0 equals SELECTED_TAB_CHAT and shows the new-chat
                        // icon, while any other position shows the new-mail icon.
                        if (selectedTabIndex == SELECTED_TAB_CHAT)
                            (activity as BaseMainActivity).changeNewMessageIcon(R.drawable.newchat)
                        else
                            (activity as BaseMainActivity).changeNewMessageIcon(R.drawable.newmail)
                    }
                }

                override fun onPageScrolled(
                    i: Int, v: Float, i1: Int
                ) {

                }

                override fun onPageScrollStateChanged(i: Int) {}
            })
        // Tab labels come from the adapter's getPageTitle.
        binding.slidingTabs.setupWithViewPager(binding.detailsView)

        // Sets the chat icon without checking selectedTabIndex, even when a different page was
        // restored.
        getMainActivity().changeNewMessageIcon(R.drawable.newchat)
    }

    /**
     * The adapter is null until onViewCreated, so a broadcast that arrives earlier changes
     * nothing.
     */
    private fun refreshFragment() {
        if (adapter != null)
            adapter!!.notifyDataSetChanged()
    }

    /**
     * Create broadcast receiver for receiving push notification messages to show on this fragment.
     */
    private val mDirectReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Any non-null payload under the data key sets the flag, but the refresh runs in every
            // case, including intents with no extras.
            if (intent?.getSerializableExtra("com.milatec.talvadex_android.KEY_GCM_DATA") != null) {
                isFromProvisioned = true
            }
            refreshFragment()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored so that onCreate can bring back the same page after the fragment is recreated.
        outState.putInt(ARG_SELECTED_TAB_INDEX, selectedTabIndex)
        super.onSaveInstanceState(outState)
    }

    /**
     * With this behavior only the visible page is moved to the resumed state; other pages stop at
     * started.
     */
    private inner class ScreenSlidePagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(
            fm,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
        override fun getCount(): Int {
            // There is one page, so getItem ignores its position and the pager shows only the chat
            // list.
            return 1
        }

        override fun getItem(position: Int): Fragment {
            return chatListFragment
        }

        /**
         * Position 0 maps to the chats title, and every other position falls back to the
         * secure-email title.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return when (position) {
                0 -> resources.getString(R.string.chats)
                1 -> resources.getString(R.string.secure_email)
                else -> resources.getString(R.string.secure_email)
            }
        }
    }

    /**
     * Builds the chat list once and caches it, so repeated getItem calls return the same instance.
     */
    private val chatListFragment: Fragment
        get() {
            if (mChatListFragment == null) {
                var openChatId = 0
                var attachment: ChatAttachment? = null
                var notificationModel: PushChatMessageModel? = null
                // A missing key gives 0 for the id and null for the serializable values.
                if (arguments != null) {
                    openChatId = requireArguments().getInt(ARG_OPEN_CHAT_ID)
                    attachment = requireArguments().getSerializable(ARG_ATTACHMENT) as ChatAttachment?
                    notificationModel =
                        requireArguments().getSerializable(ARG_NOTIFICATION_MODEL) as PushChatMessageModel?
                }
                // Order of precedence: the notification model first, then the id alone when there
                // is no attachment, otherwise the id together with the attachment.
                if (notificationModel != null) {
                    mChatListFragment = ChatListFragment.newInstance(notificationModel)
                } else if (attachment == null) {
                    mChatListFragment = ChatListFragment.newInstance(openChatId)
                } else {
                    // The arguments are cleared after the attachment is handed off. Any later pass
                    // through this getter with these arguments, such as after recreation, then
                    // finds no keys and calls newInstance(0).
                    mChatListFragment = ChatListFragment.newInstance(openChatId, attachment)
                    (requireArguments().clear())
                }
            }
            return mChatListFragment!!
        }
}
