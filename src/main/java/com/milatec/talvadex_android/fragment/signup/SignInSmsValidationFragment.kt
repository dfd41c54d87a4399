/*
 * Screen that takes a six-digit SMS code for a phone number passed in its arguments, then either
 * verifies the code or asks for a new one through loaders. newInstance stores the number in the
 * arguments bundle, onCreateView reads it back, and the layout's binding calls the public click
 * handlers. Each click builds a SignUpUserModel, shows a progress dialog and restarts the loader
 * with that click's id, and onCreateLoader picks the loader class by that id. onLoadFinished
 * destroys the loader and posts the result to a handler that hides the dialog, shows a toast and,
 * after a successful verification, stores the user and opens PreMembershipActivity in a new task.
 */
package com.milatec.talvadex_android.fragment.signup

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader

import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.SignInSmsFragmentBinding
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.loaders.login_registration.ResendOtpLoader
import com.milatec.talvadex_android.loaders.login_registration.VerifyOtpLoader
import com.milatec.talvadex_android.model.SignUpUserModel
import com.milatec.talvadex_android.model.SimpleResponseModel
import com.milatec.talvadex_android.model.users.UserDetailModel
import com.milatec.talvadex_android.ui.activities.PreMembershipActivity

import kotlin.jvm.JvmStatic

class SignInSmsValidationFragment: Fragment(), LoaderManager.LoaderCallbacks<Any> {
    private lateinit var binding: SignInSmsFragmentBinding

    /**
     * Set in onCreateView; as a lateinit, reading it before then throws.
     */
    private lateinit var argPhoneNumber: String

    companion object {
        const val ARG_MOBILE_NUMBER = "ARG_MOBILE_NUMBER"

        /**
         * The two ids must differ, since onCreateLoader and onLoadFinished choose their branch
         * only by id.
         */
        const val LOADER_VERIFY_OTP = 1
        const val LOADER_RESEND_OTP = 2

        @JvmStatic
        fun newInstance(mobile: String): SignInSmsValidationFragment {
            val fragment = SignInSmsValidationFragment()
            val args = Bundle()
            args.putString(ARG_MOBILE_NUMBER, mobile)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.sign_in_sms_fragment,
                container, false)
        binding.fragment = this
        // Fails with an exception if the number argument is missing, for example when the fragment
        // was not built through newInstance.
        argPhoneNumber = requireArguments().getString(ARG_MOBILE_NUMBER) as String
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activityTitle: TextView = view.findViewById(R.id.activity_title)
        activityTitle.text = resources.getString(R.string.sms_validation)

        view.findViewById<View>(R.id.back).setOnClickListener{requireActivity().finish()}

        // Starting from empty text keeps Next disabled until a full code is typed.
        updateNextButtonUI("")
        binding.pinEntry.setOnPinChangedListener{updateNextButtonUI(it)}
        binding.pinEntry.requestFocus()
    }

    private fun updateNextButtonUI(text: CharSequence) {
        // Only exactly six characters enable Next: five digits leave it disabled with the gray
        // background.
        if (text.length == 6) {
            binding.next.isEnabled = true
            binding.next.setBackgroundResource(R.drawable.rounded_yellow_bg_gray_borders)
        } else {
            binding.next.isEnabled = false
            binding.next.setBackgroundResource(R.drawable.rounded_gray_bg_gray_borders)
        }
    }

    fun onRootClicked(v: View) {
        UiUtils.hideKeyboard(v)
    }

    fun onNextClicked(v: View) {
        UiUtils.hideKeyboard(v)

        UiUtils.showProgressDialog(requireContext())

        val args = Bundle()
        val model = SignUpUserModel().apply{
            phoneNumber = this@SignInSmsValidationFragment.argPhoneNumber
            code = binding.pinEntry.text.toString()
        }

        // This key must match the one onCreateLoader reads back.
        args.putSerializable("ARG_USER_MODEL", model)

        // restartLoader discards any earlier loader with this id, so a repeated tap verifies the
        // newly typed code instead of reusing an old result.
        LoaderManager.getInstance(this).restartLoader(SignInSmsValidationFragment.Companion.LOADER_VERIFY_OTP, args, this)
    }

    fun onResendClicked(v: View) {
        UiUtils.hideKeyboard(v)
        UiUtils.showProgressDialog(requireContext())

        val args = Bundle()
        val model = SignUpUserModel().apply{
            // A resend carries only the phone number, with no code.
            phoneNumber = this@SignInSmsValidationFragment.argPhoneNumber
        }
        args.putSerializable("ARG_USER_MODEL", model)

        LoaderManager.getInstance(this).restartLoader(SignInSmsValidationFragment.Companion.LOADER_RESEND_OTP, args, this)
    }

    // region LoaderCallbacks
    override fun onCreateLoader(id: Int,
                                args: Bundle?): Loader<Any> {
        // Both known ids get a non-null bundle from the click handlers, which the args!! below
        // relies on; any other id yields a bare Loader.
        return when(id) {
            SignInSmsValidationFragment.Companion.LOADER_VERIFY_OTP -> {
                val model = args!!.getSerializable("ARG_USER_MODEL") as SignUpUserModel?
                VerifyOtpLoader(requireContext(), model)
            }
            SignInSmsValidationFragment.Companion.LOADER_RESEND_OTP -> {
                val model = args!!.getSerializable("ARG_USER_MODEL") as SignUpUserModel?
                ResendOtpLoader(requireContext(), model)
            }
            else -> Loader(requireContext())
        }
    }

    override fun onLoadFinished(loader: Loader<Any>,
                                data: Any?) {
        // Destroying the loader at once keeps the LoaderManager from delivering the same result
        // again later; the next click creates a fresh loader.
        LoaderManager.getInstance(this).destroyLoader(loader.id)

        when(loader.id) {
            SignInSmsValidationFragment.Companion.LOADER_VERIFY_OTP -> {
                // Posting runs the handler after this callback returns, on the view's thread; a
                // null result is passed through and handled there.
                requireView().post(Runnable{verifyOtpCompleted(data as UserDetailModel?)})
            }
            SignInSmsValidationFragment.Companion.LOADER_RESEND_OTP -> {
                requireView().post(Runnable{resendOtpCompleted(data as SimpleResponseModel?)})
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Any>) {
    }

    /**
     * A null result shows a generic error. Success stores the user and moves on. A failure shows
     * the server's error text, or the generic message when that text is empty.
     */
    private fun verifyOtpCompleted(data: UserDetailModel?) {
        UiUtils.hideProgressDialog()

        if (data == null) {
            UiUtils.toast(R.string.something_is_wrong)
            return
        }

        if (data.success) {
            // The user is stored before the next screen starts, so it is already set when that
            // screen runs.
            Application.getInstance().setAuthenticatedUser(data, true)
            Application.getInstance().updateGCMRegistrationKey(data)

            _jumpToPreMembership()
        } else {
            if (!TextUtils.isEmpty(data.error)) {
                UiUtils.toast(data.error)
            } else {
                UiUtils.toast(R.string.something_is_wrong)
            }
        }
    }

    /**
     * Uses the same null, success and error-text handling as verifyOtpCompleted, but only shows a
     * toast.
     */
    private fun resendOtpCompleted(data: SimpleResponseModel?) {
        UiUtils.hideProgressDialog()

        if (data == null) {
            UiUtils.toast(R.string.something_is_wrong)
            return
        }

        if (data.success) {
            UiUtils.toast(R.string.successfully_resend_otp)
        } else {
            if (!TextUtils.isEmpty(data.error)) {
                UiUtils.toast(data.error)
            } else {
                UiUtils.toast(R.string.something_is_wrong)
            }
        }
    }
    // endregion

    private fun _jumpToPreMembership() {
        val intent = Intent(requireContext(), PreMembershipActivity::class.java)
        // NEW_TASK together with CLEAR_TASK clears the current task, so Back cannot return to this
        // SMS screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("ARG_FROM_LOGIN", true)
        startActivity(intent)
        // Also finishes the hosting activity.
        requireActivity().finish()
    }
}
