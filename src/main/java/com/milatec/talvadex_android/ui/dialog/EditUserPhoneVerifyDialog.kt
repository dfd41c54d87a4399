/*
 * Collects a six-digit SMS code for a new phone number, then either submits it or asks for a
 * resend, with each request run by a loader through LoaderManager. The number comes in as a
 * fragment argument and is bound into the layout. onResendClicked and onNextClicked take the
 * number as a parameter and put it in a Bundle, which onCreateLoader reads to build the matching
 * loader. onLoadFinished routes each result by loader id and then destroys that loader. A
 * successful verify writes the number onto the cached authenticated user, flags the
 * activity-scoped profile view model as changed and closes the dialog.
 */
package com.milatec.talvadex_android.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.core.checkNetData
import com.milatec.talvadex_android.databinding.DialogEditUserPhoneVerifyBinding
import com.milatec.talvadex_android.helper.ext.makeToast
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.loaders.login_registration.ChangeUserPhoneResendLoader
import com.milatec.talvadex_android.loaders.login_registration.ChangeUserPhoneVerifyLoader
import com.milatec.talvadex_android.model.SimpleResponseModel
import com.milatec.talvadex_android.model.viewmodel.MyProfileViewModel

class EditUserPhoneVerifyDialog : BaseFullDialogFragment<DialogEditUserPhoneVerifyBinding>(),
    LoaderManager.LoaderCallbacks<Any> {
    override fun getLayoutRes(): Int = R.layout.dialog_edit_user_phone_verify

    /**
     * Scoped to the activity, so the screen hosting this dialog shares the same instance and can
     * observe uiChanged set below.
     */
    private val vm: MyProfileViewModel by activityViewModels()

    companion object {
        private const val ARG_MOBILE = "ARG_MOBILE"

        // onLoadFinished dispatches on these ids, so they must stay distinct.
        private const val LOADER_RESEND_PHONE = 1
        private const val LOADER_VERIFY_PHONE = 2

        @JvmStatic
        fun newInstance(mobile: String): EditUserPhoneVerifyDialog {
            return EditUserPhoneVerifyDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_MOBILE, mobile)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fragment = this

        // Falls back to an empty string when no argument was set, for example when the dialog was
        // not built through newInstance.
        binding.mobile = arguments?.getString(ARG_MOBILE) ?: ""

        // Seeding with an empty code makes Next start disabled with the gray background before any
        // digit is typed.
        updateNextButtonUI("")
        binding.pinEntry.setOnPinChangedListener { s -> updateNextButtonUI(s) }
        binding.pinEntry.requestFocus()
    }

    private fun updateNextButtonUI(s: CharSequence) {
        // Only exactly six characters enable Next; five digits, for example, keep it disabled with
        // the gray background.
        if (s.length == 6) {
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

    fun onResendClicked(v: View, mobile: String) {
        UiUtils.hideKeyboard(v)
        UiUtils.showProgressDialog(requireContext())

        val args = Bundle()
        args.putString(ARG_MOBILE, mobile)

        // restartLoader, not initLoader, so a repeated click discards any earlier loader with this
        // id and starts a new request with the new args.
        LoaderManager.getInstance(this).restartLoader(LOADER_RESEND_PHONE, args, this)
    }

    fun onNextClicked(v: View, mobile: String) {
        UiUtils.hideKeyboard(v)
        UiUtils.showProgressDialog(requireContext())

        val code = binding.pinEntry.text.toString()
        val args = Bundle()
        args.putString(ARG_MOBILE, mobile)
        // This key is a literal here and in onCreateLoader, so the two strings must match or the
        // loader receives a null code.
        args.putString("ARG_SMS_CODE", code)
        LoaderManager.getInstance(this).restartLoader(LOADER_VERIFY_PHONE, args, this)
    }

    override fun onCreateLoader(id: Int, bundle: Bundle?): Loader<Any> {
        return when (id) {
            LOADER_RESEND_PHONE -> {
                val mobile = bundle?.getString(ARG_MOBILE)
                ChangeUserPhoneResendLoader(requireContext(), mobile) as Loader<Any>
            }
            LOADER_VERIFY_PHONE -> {
                val mobile = bundle?.getString(ARG_MOBILE)
                val code = bundle?.getString("ARG_SMS_CODE")
                ChangeUserPhoneVerifyLoader(requireContext(), mobile, code) as Loader<Any>
            }
            else -> Loader<Any>(requireContext())
        }
    }

    override fun onLoadFinished(loader: Loader<Any>, data: Any?) {
        when (loader.id) {
            LOADER_RESEND_PHONE -> onFetchResendOtp(data as SimpleResponseModel?)
            LOADER_VERIFY_PHONE -> onFetchVerifyOtp(data as SimpleResponseModel?)
        }

        // Destroying the loader after delivery keeps a retained loader from redelivering the old
        // result, which would repeat the toast or the dismiss.
        LoaderManager.getInstance(this).destroyLoader(loader.id)
    }

    override fun onLoaderReset(loader: Loader<Any>) {

    }

    private fun onFetchResendOtp(result: SimpleResponseModel?) {
        // The progress dialog is hidden whatever the outcome; checkNetData decides whether the
        // result counts as success.
        UiUtils.hideProgressDialog()
        if (checkNetData(result)) {
            makeToast(R.string.successfully_resend_otp)
        }
    }

    private fun onFetchVerifyOtp(result: SimpleResponseModel?) {
        UiUtils.hideProgressDialog()
        if (checkNetData(result)) {
            makeToast(R.string.successfully_change_phone)

            // Store the new phone number on the cached user
            val user = Application.getInstance().authenticatedUser
            // If the user or any nested part is null, the assignment is skipped, but the calls
            // below still receive that user value.
            user?.result?.data?.homePhoneNumber = binding.mobile
            Application.getInstance().setAuthenticatedUser(user, true)
            Application.getInstance().updateGCMRegistrationKey(user)
            // Flags the change on the shared view model before dismissing, so observers in the
            // activity refresh.
            vm.uiChanged.value = true

            dismiss()
        }
    }
}
