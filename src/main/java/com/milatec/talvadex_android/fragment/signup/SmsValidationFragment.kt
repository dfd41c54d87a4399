/*
 * The sign-up model arrives serialized in the arguments and is read when the view is made, and
 * Next stays disabled until six characters are typed. Next and Resend each show a progress dialog
 * and restart their own loader with the model. onLoadFinished destroys the finished loader and
 * posts the matching handler to the view. That handler hides the dialog and either toasts an error
 * or, after a verified code, stores the session and moves to the profile step.
 */
package com.milatec.talvadex_android.fragment.signup

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader

import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.SmsFragmentBinding
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.loaders.login_registration.ResendOtpLoader
import com.milatec.talvadex_android.loaders.login_registration.VerifyOtpLoader
import com.milatec.talvadex_android.model.SignUpUserModel
import com.milatec.talvadex_android.model.SimpleResponseModel
import com.milatec.talvadex_android.model.users.UserDetailModel

import kotlin.jvm.JvmStatic

/**
 * Sign-up by phone, second step: the code sent by SMS confirms the new account and opens its
 * session; the profile details are then asked for by SignupPatientFragment (SMS option).
 */
class SmsValidationFragment : BaseSignupFragment(), LoaderManager.LoaderCallbacks<Any> {
    private lateinit var binding: SmsFragmentBinding

    private lateinit var signUpUserModel: SignUpUserModel

    companion object {
        const val ARG_SIGN_UP_USER_MODEL = "ARG_SIGN_UP_USER_MODEL"

        const val LOADER_VERIFY_OTP = 1
        const val LOADER_RESEND_OTP = 2

        @JvmStatic
        fun newInstance(model: SignupFragment.SignUpObservable): SmsValidationFragment {
            val fragment = SmsValidationFragment()
            val args = Bundle()
            // Serialized so the model survives the fragment being recreated from its arguments.
            args.putSerializable(ARG_SIGN_UP_USER_MODEL, model.toSignUpUserModel())
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.sms_fragment, container, false)
        binding.fragment = this
        // Throws unless the fragment was made by newInstance, since both the arguments and the
        // cast require the model.
        signUpUserModel = requireArguments().getSerializable(ARG_SIGN_UP_USER_MODEL) as SignUpUserModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.activity_title).text = resources.getString(R.string.sms_validation)
        // Back returns to the sign-up form, which keeps what was typed.
        view.findViewById<View>(R.id.back).setOnClickListener { requireActivity().onBackPressed() }

        // Starts disabled, as the pin is still empty.
        updateNextButtonUI("")
        binding.pinEntry.setOnPinChangedListener { updateNextButtonUI(it) }
        binding.pinEntry.requestFocus()
    }

    private fun updateNextButtonUI(text: CharSequence) {
        // The code has six digits; the button stays disabled until all are entered.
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

        // The code rides on the model, so both the verify loader and, later, the profile step see
        // it.
        signUpUserModel.code = binding.pinEntry.text.toString()
        val args = Bundle()
        args.putSerializable("ARG_USER_MODEL", signUpUserModel)
        // restartLoader drops any earlier verify request, so a second tap sends the current code
        // afresh.
        LoaderManager.getInstance(this).restartLoader(LOADER_VERIFY_OTP, args, this)
    }

    fun onResendClicked(v: View) {
        UiUtils.hideKeyboard(v)
        UiUtils.showProgressDialog(requireContext())

        val args = Bundle()
        args.putSerializable("ARG_USER_MODEL", signUpUserModel)
        // Resends for the same model; the typed code is left as it is.
        LoaderManager.getInstance(this).restartLoader(LOADER_RESEND_OTP, args, this)
    }

    // region LoaderCallbacks
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
        // Both loaders get the same model; any other id gets a plain Loader, which loads nothing.
        val model = args?.getSerializable("ARG_USER_MODEL") as SignUpUserModel?
        return when (id) {
            LOADER_VERIFY_OTP -> VerifyOtpLoader(requireContext(), model)
            LOADER_RESEND_OTP -> ResendOtpLoader(requireContext(), model)
            else -> Loader(requireContext())
        }
    }

    override fun onLoadFinished(loader: Loader<Any>, data: Any?) {
        // Destroyed at once so the LoaderManager does not hand the same result in again, e.g. when
        // the fragment starts again after a rotation.
        LoaderManager.getInstance(this).destroyLoader(loader.id)

        when (loader.id) {
            // Posted to the view because a fragment transaction is not allowed inside
            // onLoadFinished; requireView throws if the result comes while there is no view.
            LOADER_VERIFY_OTP -> requireView().post { verifyOtpCompleted(data as UserDetailModel?) }
            LOADER_RESEND_OTP -> requireView().post { resendOtpCompleted(data as SimpleResponseModel?) }
        }
    }

    /**
     * Nothing from the loaders is kept, so there is nothing to clear.
     */
    override fun onLoaderReset(loader: Loader<Any>) {
    }

    private fun verifyOtpCompleted(data: UserDetailModel?) {
        UiUtils.hideProgressDialog()

        // No result from the loader gets the generic message.
        if (data == null) {
            UiUtils.toast(R.string.something_is_wrong)
            return
        }

        if (data.success) {
            // The session is kept in memory only: it lets the next step save the profile, which
            // then clears it and signs in with the e-mail and password.
            Application.getInstance().setAuthenticatedUser(data, false)
            // The model, now carrying the verified code, goes on to the profile step.
            UiUtils.showFragment(parentFragmentManager, SignupPatientFragment.newInstance(true, signUpUserModel), false)
        } else if (!TextUtils.isEmpty(data.error)) {
            // The response's own error text is shown when it has one; otherwise the generic
            // message.
            UiUtils.toast(data.error)
        } else {
            UiUtils.toast(R.string.something_is_wrong)
        }
    }

    private fun resendOtpCompleted(data: SimpleResponseModel?) {
        UiUtils.hideProgressDialog()

        if (data == null) {
            UiUtils.toast(R.string.something_is_wrong)
        } else if (data.success) {
            // Only a toast: the pin entry keeps whatever was typed.
            UiUtils.toast(R.string.successfully_resend_otp)
        } else if (!TextUtils.isEmpty(data.error)) {
            UiUtils.toast(data.error)
        } else {
            UiUtils.toast(R.string.something_is_wrong)
        }
    }
    // endregion
}
