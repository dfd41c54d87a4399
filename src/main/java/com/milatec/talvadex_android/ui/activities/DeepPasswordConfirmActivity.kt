/*
 * Lets a user confirm an account either by setting a password for an email address or by
 * submitting a phone number, then signs them in. The email and phone fields are prefilled and
 * locked from the application's dynamic data. onConfirmClick validates the input and starts a
 * loader, and onLoadFinished routes each result by loader id. The email path runs two loaders in a
 * row, password confirmation and then an email login built from the same text fields. The phone
 * path runs one login loader and, on success, shows an SMS validation fragment.
 */
package com.milatec.talvadex_android.ui.activities

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.core.checkNetData
import com.milatec.talvadex_android.core.turnEditable
import com.milatec.talvadex_android.databinding.ActivityDeepPasswordConfirmBinding
import com.milatec.talvadex_android.fragment.signup.SignInSmsValidationFragment
import com.milatec.talvadex_android.helper.ext.makeToast
import com.milatec.talvadex_android.helper.ext.smoothScrollTo
import com.milatec.talvadex_android.helpers.PrefUtils
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.loaders.betterDoctors.ConfirmPasswordLoader
import com.milatec.talvadex_android.loaders.betterDoctors.LoginByEmailLoader
import com.milatec.talvadex_android.model.SimpleResponseModel
import com.milatec.talvadex_android.model.billing.ApplicationType
import com.milatec.talvadex_android.model.users.UserDetailModel
import com.milatec.talvadex_android.service.RetryHandler
import org.springframework.http.HttpStatus

class DeepPasswordConfirmActivity : BaseAppCompatActivity(), LoaderManager.LoaderCallbacks<Any> {
    private lateinit var binding: ActivityDeepPasswordConfirmBinding

    /**
     * Loader ids. onCreateLoader and onLoadFinished both switch on these, so each id must map to
     * the same loader type in both places.
     */
    companion object {
        private const val LOADER_CONFIRM_PASSWORD = 1
        private const val LOADER_LOGIN_BY_EMAIL = 2
        private const val LOADER_LOGIN_BY_PHONE = 3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_deep_password_confirm)
        binding.activity = this
        // Phone mode is the default, and the prefill below may switch it to email.
        binding.isEmail = false
        binding.data = Application.getInstance().dynamicData

        // Whenever the keyboard opens or closes, the scroll view moves so the confirm button stays
        // in view.
        binding.keyboard.addKeyboardStateChangedListener {
            binding.nested.smoothScrollTo(binding.btnConfirm)
        }
        binding.ccp.registerCarrierNumberEditText(binding.phoneNumber)
        // Changing the country clears the typed number.
        binding.ccp.setOnCountryChangeListener { binding.phoneNumber.setText("") }


        Application.getInstance().dynamicData?.let { dynamicData ->
            if (dynamicData.email.isNotEmpty()) {
                binding.email.setText(dynamicData.email)
                binding.email.turnEditable(false)
                binding.isEmail = true
            }
            if (dynamicData.phone.isNotEmpty()) {
                // A plus sign is added in front of the stored phone before it is handed to the
                // country picker as a full number.
                binding.ccp.fullNumber = "+${dynamicData.phone}"
                binding.ccp.setCcpClickable(false)
                binding.phoneNumber.turnEditable(false)
                binding.isEmail = false
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onRadioClick(v: View, isEmail: Boolean){
        UiUtils.hideKeyboard(v)
        binding.isEmail = isEmail
    }

    /**
     * The layout passes in the mode. The method stops at the first empty or mismatched field with
     * a toast; otherwise it shows progress and starts the matching loader. restartLoader drops any
     * earlier run with the same id.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onConfirmClick(v: View, isEmail: Boolean){
        UiUtils.hideKeyboard(v)
        if(isEmail) {
            val username = binding.email.text.toString()
            val password = binding.password.text.toString()
            val confirm = binding.confirm.text.toString()
            if (TextUtils.isEmpty(username)) {
                makeToast(this, "Please enter email")
                return
            }
            if (TextUtils.isEmpty(password)) {
                makeToast(this, "Please enter password")
                return
            }
            if (TextUtils.isEmpty(confirm)) {
                makeToast(this, "Please enter confirm password")
                return
            }
            // This is an exact string comparison, so a trailing space counts as a mismatch.
            if (password != confirm) {
                makeToast(this, "Password doesn't match to confirm password")
                return
            }
            UiUtils.showProgressDialog(this)
            // Only the password goes to confirmation. The email is read again from its field in
            // onFetchConfirmPassword.
            val args = bundleOf("ARG_PASSWORD" to password)
            LoaderManager.getInstance(this).restartLoader(LOADER_CONFIRM_PASSWORD, args, this)
        }
        else{
            val selectedCCP = binding.ccp.selectedCountryCodeWithPlus
            val fullCCP = binding.ccp.fullNumberWithPlus
            // When the full number equals the bare country code, no digits were typed; for
            // example, "+44" compared with "+44".
            if (selectedCCP == fullCCP) {
                UiUtils.toast(R.string.mobile_error)
                return
            }

            if (!binding.ccp.isValidFullNumber) {
                UiUtils.toast(R.string.mobile_validate_error)
                return
            }

            UiUtils.showProgressDialog(this)
            // The number is sent with its leading plus, as returned by fullNumberWithPlus.
            val args = bundleOf("ARG_PHONE" to fullCCP)
            LoaderManager.getInstance(this).restartLoader(LOADER_LOGIN_BY_PHONE, args, this)
        }
    }

    /**
     * Phone login reuses LoginByEmailLoader with one argument. That loader's isEmail and username
     * are read later in onLoginCompleted to pick the success branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
        return when (id) {
            LOADER_CONFIRM_PASSWORD -> ConfirmPasswordLoader(
                this,
                args?.getString("ARG_PASSWORD")
            ) as Loader<Any>
            LOADER_LOGIN_BY_EMAIL -> LoginByEmailLoader(
                this,
                args?.getString("ARG_USERNAME"),
                args?.getString("ARG_PASSWORD")
            ) as Loader<Any>
            LOADER_LOGIN_BY_PHONE -> LoginByEmailLoader(this, args?.getString("ARG_PHONE")) as Loader<Any>
            else -> Loader(this)
        }
    }

    /**
     * The safe casts turn a result of the wrong type into null, which onLoginCompleted reports as
     * a generic error.
     */
    override fun onLoadFinished(loader: Loader<Any>, data: Any?) {
        when (loader.id) {
            LOADER_CONFIRM_PASSWORD -> onFetchConfirmPassword(data as? SimpleResponseModel)
            LOADER_LOGIN_BY_EMAIL -> onLoginCompleted(loader as LoginByEmailLoader, data as? UserDetailModel)
            LOADER_LOGIN_BY_PHONE -> onLoginCompleted(loader as LoginByEmailLoader, data as? UserDetailModel)
        }

        // The loader is destroyed after its result is handled, so the LoaderManager does not keep
        // it and deliver the old result again when callbacks reattach.
        LoaderManager.getInstance(this).destroyLoader(loader.id)
    }

    override fun onLoaderReset(loader: Loader<Any>) { }

    /**
     * This hides the dialog from the confirm step. If checkNetData accepts the response, it opens
     * a new dialog and logs in with the email and password still in the fields.
     */
    private fun onFetchConfirmPassword(data: SimpleResponseModel?){
        UiUtils.hideProgressDialog()
        if(checkNetData(this, data)){
            UiUtils.showProgressDialog(this)
            val args = bundleOf("ARG_USERNAME" to binding.email.text.toString(), "ARG_PASSWORD" to binding.password.text.toString())
            LoaderManager.getInstance(this).restartLoader(LOADER_LOGIN_BY_EMAIL, args, this)
        }
    }

    /**
     * The checks run in order. Null gives a generic error. Success on the email path stores the
     * user, except for Pro accounts; success on the phone path goes to SMS verification. A 422
     * shows a dialog for email or the server error for phone. A 403 means invalid credentials.
     * Anything else shows the server error or a generic message.
     */
    private fun onLoginCompleted(loader: LoginByEmailLoader, data: UserDetailModel?){
        UiUtils.hideProgressDialog()
        if (data == null) {
            makeToast(this, R.string.something_is_wrong)
            return
        }

        if (data.success) {
            if(loader.isEmail) {
                // A Pro application type is refused even though the login succeeded, and no user
                // is stored.
                if (data.result?.data?.applicationType == ApplicationType.Pro) {
                    makeToast(this, R.string.invalid_credentials)
                } else {
                    Application.getInstance().setAuthenticatedUser(data, true)
                    // The ID validation count is reset to 0 for the newly signed-in user.
                    PrefUtils.put("KEY_ID_VALIDATION_COUNT", 0)
                    _jumpToPreMembership()
                }
            }
            else{
                _jumpToSmsVerification(loader.username)
            }
        } else if (data.httpStatus === HttpStatus.UNPROCESSABLE_ENTITY) {
            if(loader.isEmail) {
                // The handlers do nothing and the second button label is empty, so the dialog only
                // informs the user.
                UiUtils.showAlertDialog(this, getString(R.string.validate_email), "OK", "",
                    object : RetryHandler {
                        override fun onNegativeButtonClicked() {}
                        override fun onPositiveButtonClicked() {}
                    })
            }
            else{
                makeToast(this, data.error)
            }
        } else if (data.httpStatus === HttpStatus.FORBIDDEN) {
            UiUtils.toast(R.string.invalid_credentials)
        } else {
            if (!TextUtils.isEmpty(data.error)) {
                UiUtils.toast(data.error)
            } else {
                UiUtils.toast(R.string.something_is_wrong)
            }
        }
    }

    /**
     * The clear-task and new-task flags make PreMembershipActivity the root of a fresh task, and
     * finish() also closes this screen, so back does not return here. The GCM key is updated
     * before the switch.
     */
    private fun _jumpToPreMembership() {
        val intent = Intent(this, PreMembershipActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("ARG_FROM_LOGIN", true)
        Application.getInstance().updateGCMRegistrationKey()
        startActivity(intent)
        finish()
    }

    /**
     * The SMS validation fragment is shown over this activity and receives the username held by
     * the phone loader.
     */
    private fun _jumpToSmsVerification(mobile: String) {
        val fragment = SignInSmsValidationFragment.newInstance(mobile)
        UiUtils.showFragment(supportFragmentManager, fragment, true)
    }
}
