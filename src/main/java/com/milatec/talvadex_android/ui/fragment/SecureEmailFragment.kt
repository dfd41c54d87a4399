/*
 * Acts as a container that, each time it starts, picks one child screen and shows it through its
 * own child fragment manager. If the app asks for identity validation, the identity validation
 * screen wins. Otherwise, if the signed-in user's membership status is End, it shows the
 * membership-expired screen. In every other case it shows the mail list, which receives this
 * fragment's arguments bundle, so the folder type and optional direct-message id reach it.
 */
package com.milatec.talvadex_android.ui.fragment

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.fragment.MailListFragment
import com.milatec.talvadex_android.fragment.MembershipExpiredFragment
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.model.billing.MembershipStatus

/**
 * fragment with main secure e-mail screen
 */
class SecureEmailFragment : Fragment(R.layout.fragment_secure_email) {

    companion object {

        /**
         * This fragment never reads these keys itself; the whole bundle is passed on to the mail
         * list.
         */
        private const val ARG_INBOX = "ARG_INBOX"
        private const val ARG_DIRECT_MESSAGE_ID = "ARG_DIRECT_MESSAGE_ID"

        @JvmStatic
        fun newInstance(folderType: Int): SecureEmailFragment {
            return SecureEmailFragment().apply {
                arguments = bundleOf(ARG_INBOX to folderType)
            }
        }

        /**
         * Same as the single-argument factory, but also stores the id of a direct message to open.
         */
        @JvmStatic
        fun newInstance(folderType: Int, openDirectMessageId: Int): SecureEmailFragment {
            return SecureEmailFragment().apply {
                arguments = bundleOf(ARG_INBOX to folderType, ARG_DIRECT_MESSAGE_ID to openDirectMessageId)
            }
        }
    }

    /**
     * onStart runs on every return to the foreground, so the checks run again and the child is
     * replaced each time, for example after the membership ended while the app was away.
     */
    override fun onStart() {
        super.onStart()
        replaceFragment()
    }

    private val parentArguments get() = arguments

    private fun replaceFragment() {
        // Order matters: a pending identity validation is shown even when the membership has also
        // ended.
        val fragmentToShow = if (Application.getInstance().isNeedValidateIdentity) {
            ValidateIdentityFragment.newInstance()
        } else if (Application.getInstance().authenticatedUserModel.membershipStatus === MembershipStatus.End) {
            MembershipExpiredFragment.newInstance()
        } else {
            MailListFragment().apply {
                arguments = parentArguments
            }
        }

        UiUtils.showFragment(childFragmentManager, fragmentToShow, false)
    }
}
