/*
 * Runs the sign-up form: a data-bound observable holds the form's inputs, and onNextClicked
 * validates them before taking one of two paths. In SMS mode, a loader registers the user with the
 * phone number; its result is posted to registrationWithPhoneCompleted, which opens
 * SmsValidationFragment. Otherwise the email is checked, then the password, and success opens
 * SignupPatientFragment. A progress dialog is shown when each path starts and hidden in each
 * completion handler, whatever the outcome.
 */
package com.milatec.talvadex_android.fragment.signup

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.DataBindingUtil
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader

import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.SignupFragmentBinding
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.loaders.login_registration.RegisterWithPhoneLoader
import com.milatec.talvadex_android.model.SignUpUserModel
import com.milatec.talvadex_android.model.SimpleResponseModel
import com.milatec.talvadex_android.model.UsernameEmailAndPasswordCheckModel
import com.milatec.talvadex_android.service.request.EmailCheckRequest
import com.milatec.talvadex_android.service.request.PasswordCheckRequest
import com.milatec.talvadex_android.ui.activities.LoginActivity

import java.io.Serializable

import kotlin.jvm.JvmStatic

class SignupFragment : BaseSignupFragment(), LoaderManager.LoaderCallbacks<Any?> {
    private lateinit var binding: SignupFragmentBinding

    companion object {
        /**
         * The same id starts the registration loader and matches its result in onCreateLoader and
         * onLoadFinished.
         */
        private const val LOADER_REGISTER_WITH_PHONE = 3

        @JvmStatic
        fun newInstance(): SignupFragment = SignupFragment()
    }

    // Setters notify the generated data-binding property ids.
    data class SignUpObservable(
        private var _mobile: String = "",
        private var _email: String = "",
        private var _password: String = "",
        private var _confirm: String = "",
        private var _isSms: Boolean = true,
        private var _isTermAgree: Boolean = false
    ) : BaseObservable(), Serializable {

        /**
         * Copies only the text fields. userLevel is always 0, and isSms and isTermAgree are not
         * carried over.
         */
        fun toSignUpUserModel(): SignUpUserModel {
            val model = SignUpUserModel()
            model.phoneNumber = _mobile
            model.email = _email
            model.password = _password
            model.passwordConfirmation = _confirm
            model.userLevel = 0
            model.inAppPaymentReceipt = "We don't have 'One time Setup Fee' anymore"
            return model
        }

        /**
         * mobile is also assigned from code in onNextClicked, so its notification pushes the
         * picker's formatted number back to the bound view.
         */
        var mobile: String
            @Bindable get() = _mobile
            set(value) {
                _mobile = value
                notifyPropertyChanged(71)
            }

        var email: String
            @Bindable get() = _email
            set(value) {
                _email = value
                notifyPropertyChanged(29)
            }

        var password: String
            @Bindable get() = _password
            set(value) {
                _password = value
                notifyPropertyChanged(84)
            }

        var confirm: String
            @Bindable get() = _confirm
            set(value) {
                _confirm = value
                notifyPropertyChanged(19)
            }

        var isSms: Boolean
            @Bindable get() = _isSms
            set(value) {
                _isSms = value
                notifyPropertyChanged(107)
            }

        var isTermAgree: Boolean
            @Bindable get() = _isTermAgree
            set(value) {
                _isTermAgree = value
                notifyPropertyChanged(115)
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A new SignUpObservable is bound each time the view is created, so typed input is not
        // kept here across view recreation. Binding the fragment lets the layout call the click
        // handlers below.
        binding = DataBindingUtil.inflate(inflater, R.layout.signup_fragment, container, false)
        binding.fragment = this
        binding.model = SignUpObservable()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activityTitle = view.findViewById<TextView>(R.id.activity_title)
        activityTitle.text = resources.getString(R.string.sign_up)
        // Plain assignment replaces any existing paint flags with the underline flag alone.
        binding.logIn.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        val back: View = view.findViewById(R.id.back)
        back.setOnClickListener {
            requireActivity().finish()
        }
        val ccp = binding.ccp
        // Registering the field lets the picker read the number for fullNumberWithPlus and
        // isValidFullNumber. Clearing it on a country change stops digits from carrying over to a
        // different country code.
        ccp.registerCarrierNumberEditText(binding.phoneNumber)
        binding.ccp.setOnCountryChangeListener { binding.phoneNumber.setText("") }
    }

    override fun onResume() {
        super.onResume()
        mListener.changeTitle(getString(R.string.sign_up))
    }

    fun onRootClicked(v: View) {
        UiUtils.hideKeyboard(v)
    }

    fun onTermsClicked(v: View) {
        onRootClicked(v)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(getString(R.string.terms_url))
        startActivity(intent)
    }

    /**
     * Finishes the host activity before starting LoginActivity, so back does not return to
     * sign-up.
     */
    fun onLoginPageClicked(v: View) {
        UiUtils.hideKeyboard(v)
        requireActivity().finish()
        val intent = Intent(activity, LoginActivity::class.java)
        requireActivity().startActivity(intent)
    }

    fun onNextClicked(v: View) {
        UiUtils.hideKeyboard(v)
        val model = binding.model
        model?.let {
            // When no digits were entered, the full number equals just the country code (for
            // example "+44" == "+44"), so mobile is cleared and the empty check below reports it.
            val code = binding.ccp.selectedCountryCodeWithPlus
            model.mobile = binding.ccp.fullNumberWithPlus
            if (code == model.mobile) model.mobile = ""
            // Phone checks run only in SMS mode; in email mode an empty or invalid number passes.
            if (model.isSms) {
                if (TextUtils.isEmpty(model.mobile)) {
                    UiUtils.toast(R.string.mobile_error)
                    return
                } else if (!binding.ccp.isValidFullNumber) {
                    UiUtils.toast(R.string.mobile_validate_error)
                    return
                }

            }
            if (TextUtils.isEmpty(model.email)) {
                UiUtils.toast(R.string.email_error)
                return
            }
            if (TextUtils.isEmpty(model.password) || TextUtils.isEmpty(model.password)) {
                UiUtils.toast(R.string.password_error)
                return
            }
            if (!TextUtils.equals(model.password, model.confirm)) {
                UiUtils.toast(R.string.password_confirmation_error)
                return
            }
            // SMS mode registers right away, while email mode needs both server checks to pass
            // first.
            if (model.isSms) {
                proceedRegisterUserWithPhone(model.toSignUpUserModel())
            } else {
                checkEmail(model.email)
            }
        }
    }

    private fun checkEmail(email: String) {
        UiUtils.showProgressDialog(activity)
        // The callback may run after the view is gone, and checkEmailCompleted reads binding when
        // it does.
        EmailCheckRequest { response -> checkEmailCompleted(response) }.execute(email)
    }

    private fun proceedRegisterUserWithPhone(model: SignUpUserModel) {
        UiUtils.showProgressDialog(activity)
        val args = Bundle()
        args.putSerializable("ARG_USER_MODEL", model)
        // restartLoader, unlike initLoader, discards an earlier loader with this id, so each tap
        // registers with the current args.
        LoaderManager.getInstance(this).restartLoader(LOADER_REGISTER_WITH_PHONE, args, this)
    }

    /**
     * Last step of the email path: it hides the dialog shown by checkEmail and moves to the
     * patient step only on success. Otherwise it shows the server's error or a generic message.
     */
    private fun onCheckPasswordCompleted(data: SimpleResponseModel?) {
        UiUtils.hideProgressDialog()
        if (data == null) {
            UiUtils.toast(R.string.something_is_wrong)
        } else {
            if (data.success) {
                binding.model?.let {
                    // Builds the model from the current form state. Since binding.model was just
                    // checked as non-null, the !! holds.
                    val model = binding.model?.toSignUpUserModel()
                    UiUtils.showFragment(parentFragmentManager, SignupPatientFragment.newInstance(false, model!!), false)
                }
            } else {
                val error = data.getError()
                UiUtils.toast(
                    (if (TextUtils.isEmpty(error)) getString(R.string.something_is_wrong) else error)!!
                )
            }
        }
    }

    /**
     * A null response or a null result counts as failure. A valid email chains straight into the
     * password check, which keeps the progress dialog up until onCheckPasswordCompleted.
     */
    private fun checkEmailCompleted(data: UsernameEmailAndPasswordCheckModel?) {
        UiUtils.hideProgressDialog()
        if (data == null || data.getResult() == null) {
            UiUtils.toast(R.string.something_is_wrong)
        } else {
            if (data.getResult()!!.getIsValid()) {
                PasswordCheckRequest { onCheckPasswordCompleted(it) }.execute(binding.model?.password)
            } else {
                val error = data.getResult()!!.getMessage()
                UiUtils.toast(
                    (if (TextUtils.isEmpty(error)) getString(R.string.something_is_wrong) else error)!!
                )
            }
        }
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any?> {
        if (id == LOADER_REGISTER_WITH_PHONE) {
            // args must not be null here. proceedRegisterUserWithPhone always passes a bundle
            // holding the model under this key.
            return RegisterWithPhoneLoader(activity, args!!.getSerializable("ARG_USER_MODEL") as SignUpUserModel?) as Loader<Any?>
        }
        // Any other id gets a bare Loader that never delivers data.
        return Loader<Any?>(requireContext())
    }

    override fun onLoadFinished(loader: Loader<Any?>, data: Any?) {
        // Destroying the loader right away stops a finished result from being delivered again, for
        // example after a configuration change.
        LoaderManager.getInstance(this).destroyLoader(loader.id)
        if (loader.id == LOADER_REGISTER_WITH_PHONE) {
            // Posting to the view runs the fragment transaction outside the loader callback.
            // requireView() throws if the view has already been destroyed.
            requireView().post { registrationWithPhoneCompleted(data as SimpleResponseModel?) }
        }
    }

    override fun onLoaderReset(loader: Loader<Any?>) {}

    /**
     * Hides the dialog from proceedRegisterUserWithPhone. Only a non-null, successful response
     * advances. A failure shows the server's error text, or a generic message when that text is
     * empty.
     */
    private fun registrationWithPhoneCompleted(data: SimpleResponseModel?) {
        UiUtils.hideProgressDialog()
        if (data == null) {
            UiUtils.toast(R.string.something_is_wrong)
        } else {
            if (data.success) {
                // The SMS step gets the whole observable, not the SignUpUserModel that was sent.
                binding.model?.let {
                    val fragmentSms = SmsValidationFragment.newInstance(it)
                    UiUtils.showFragment(parentFragmentManager, fragmentSms, true)
                }
            } else {
                if (!TextUtils.isEmpty(data.error)) {
                    UiUtils.toast(data.error)
                } else {
                    UiUtils.toast(R.string.something_is_wrong)
                }
            }
        }
    }
}
