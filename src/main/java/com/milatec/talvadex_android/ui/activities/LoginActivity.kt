/*
 * Runs the sign-in screen: the user picks email or phone mode, and the matching click handler
 * checks the input, shows a progress dialog and restarts a loader with the credentials in a
 * Bundle. onCreateLoader builds a LoginByEmailLoader for either mode. onLoadFinished passes its
 * result to onLoginCompleted and then destroys the loader, and onLoginCompleted hides the dialog
 * and routes on success and HTTP status. The data-binding flag isEmail decides which fields the
 * layout shows; onCreate sets it, the radio buttons change it, and prefilled deep-link data can
 * override it. Email logins go on to PreMembershipActivity, and phone logins go on to an SMS
 * validation fragment.
 */
package com.milatec.talvadex_android.ui.activities

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.core.turnEditable
import com.milatec.talvadex_android.databinding.ActivityLoginBinding
import com.milatec.talvadex_android.fragment.ForgotFragment
import com.milatec.talvadex_android.fragment.signup.SignInSmsValidationFragment
import com.milatec.talvadex_android.helper.ext.makeToast
import com.milatec.talvadex_android.helper.ext.smoothScrollTo
import com.milatec.talvadex_android.helpers.PermissionRequestUtils
import com.milatec.talvadex_android.helpers.PrefUtils
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.helpers.Utils
import com.milatec.talvadex_android.loaders.betterDoctors.LoginByEmailLoader
import com.milatec.talvadex_android.model.billing.ApplicationType
import com.milatec.talvadex_android.model.users.UserDetailModel
import com.milatec.talvadex_android.service.MedService
import com.milatec.talvadex_android.service.RetryHandler
import com.milatec.talvadex_android.ui.components.KeyboardDetectorRelativeLayout
import com.sendbird.android.SendBird
import org.springframework.http.HttpStatus
import timber.log.Timber

class LoginActivity : BaseFirebaseAppCompatActivity(),
    LoaderManager.LoaderCallbacks<Any> {

    companion object {
        /**
         * Loader ids. Both build a LoginByEmailLoader and onLoadFinished treats them alike, so
         * onLoginCompleted tells the modes apart through the loader's own isEmail.
         */
        private const val LOADER_LOGIN_BY_EMAIL = 1
        private const val LOADER_LOGIN_BY_PHONE = 2
    }
    private lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        binding.activity = this
        binding.isEmail = true
        PermissionRequestUtils.makeActionWithPermissions(this, {}, android.Manifest.permission.ACCESS_NETWORK_STATE)
        binding.forgotButton.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.createAccount.paintFlags = Paint.UNDERLINE_TEXT_FLAG

        // Linking the picker to the phone field lets ccp build and validate the full number that
        // onSignInClick reads.
        binding.ccp.registerCarrierNumberEditText(binding.phoneNumber)
        binding.ccp.setOnCountryChangeListener {
            // Clearing the number on a country change keeps digits typed for one country from
            // being validated under another.
            binding.phoneNumber.setText("")
        }

        // Prefilled values lock their fields. Phone is applied after email, so if both are present
        // the screen opens in phone mode.
        val dynamicData = Application.getInstance().getDynamicData()
        if (dynamicData != null) {
            if (!dynamicData.email.isNullOrEmpty()) {
                binding.email.setText(dynamicData.email)
                turnEditable(binding.email, false)
                binding.isEmail = true
            }
            if (!dynamicData.phone.isNullOrEmpty()) {
                // The stored phone has had its '+' stripped, so it is added back here; for
                // example, "4412345" becomes "+4412345".
                binding.ccp.setFullNumber("+" + dynamicData.phone)
                binding.ccp.setCcpClickable(false)
                turnEditable(binding.phoneNumber, false)
                binding.isEmail = false
            }
        }

        val view = findViewById<NestedScrollView>(R.id.parentScroll)
        val sample = findViewById<KeyboardDetectorRelativeLayout>(R.id.keyboard_layout)
        // Each time the keyboard state changes, the scroll view moves so the sign-in button stays
        // in view.
        sample.addKeyboardStateChangedListener {
            view.smoothScrollTo(binding.signIn)
        }
    }

    /**
     * Returns the result of changeServer, which is always true.
     */
    private fun hideKeyboardAndChangeServer(v: View): Boolean {
        UiUtils.hideKeyboard(v)
        return changeServer()
    }

    fun onRadioClick(v: View, isEmail: Boolean) {
        UiUtils.hideKeyboard(v)
        binding.isEmail = isEmail
    }

    fun onForgotClick(v: View) {
        UiUtils.hideKeyboard(v)
        showForgotPassword()
    }

    fun onSignInClick(v: View, isEmail: Boolean) {
        UiUtils.hideKeyboard(v)
        if (isEmail) {
            val userName = binding.email.text.toString()
            val password = binding.password.text.toString()

            // Both fields must be non-empty; otherwise an alert is shown and no loader starts.
            if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
                Utils.showAlertDialog(this, getString(R.string.email_or_password_are_empty))
                return
            }

            UiUtils.showProgressDialog(this)
            val args = bundleOf(Pair<String, Any>("ARG_USERNAME", userName), Pair<String, Any>("ARG_PASSWORD", password))
            // restartLoader, not initLoader, so a second tap drops any earlier request and runs
            // with the new arguments.
            LoaderManager.getInstance(this).restartLoader(LOADER_LOGIN_BY_EMAIL, args, this)
        } else {
            val countryCode = binding.ccp.getSelectedCountryCodeWithPlus()
            val mobile = binding.ccp.getFullNumberWithPlus()
            // Equal strings mean no digits follow the country code; for example, both are "+44".
            if (countryCode == mobile) {
                UiUtils.toast(R.string.mobile_error)
                return
            }

            if (!binding.ccp.isValidFullNumber) {
                UiUtils.toast(R.string.mobile_validate_error)
                return
            }
            Timber.v("---mobile: ${mobile}")
            UiUtils.showProgressDialog(this)
            val args = bundleOf(Pair<String, Any>("ARG_PHONE", mobile))
            LoaderManager.getInstance(this).restartLoader(LOADER_LOGIN_BY_PHONE, args, this)
        }
    }

    fun onSignUpClick(v: View) {
        UiUtils.hideKeyboard(v)
        val intent = Intent(this, SignUpSelection::class.java)
        startActivity(intent)
    }

    private fun showForgotPassword() {
        val forgotFragment: Fragment? = ForgotFragment.newInstance()
        UiUtils.showFragment(supportFragmentManager, forgotFragment, true)
    }

    /**
     * Toggles MedService between production and staging, re-initialises SendBird with the matching
     * app id key, saves the choice under KEY_IS_PRODUCTION and refreshes the version label.
     */
    private fun changeServer(): Boolean {
        MedService.changeServer()
        val key = if (MedService.isProduction()) "SENDBIRD_PRODUCTION_APP_ID" else "SENDBIRD_STAGING_APP_ID"
        SendBird.init(key, this)
        makeToast(this, if (MedService.isProduction()) "Changed to PRODUCTION" else "Changed to STAGING")
        PrefUtils.put("KEY_IS_PRODUCTION", MedService.isProduction())
        updateVersionText()
        return true
    }

    private fun updateVersionText() {
        val txt: String = if (MedService.isProduction()) "Production" else "Staging"
        binding.versionTxt.text = "2.9.5 (${txt})"
    }

    private fun updateGCMRegistrationKey() {
        val user = Application.getInstance().getAuthenticatedUser()
        Application.getInstance().updateGCMRegistrationKey(user)
    }

    /**
     * Both ids build a LoginByEmailLoader: the email id passes username and password, and the
     * phone id passes only the number. Any other id gets a plain Loader.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {

        return when (id) {
            LOADER_LOGIN_BY_EMAIL -> LoginByEmailLoader(this, args?.getString("ARG_USERNAME"), args?.getString("ARG_PASSWORD"))
            LOADER_LOGIN_BY_PHONE -> LoginByEmailLoader(this, args?.getString("ARG_PHONE"))
            else -> {
                return Loader<Any>(this)
            }
        }
    }

    override fun onLoadFinished(loader: Loader<Any>, data: Any?) {
        when (loader.id) {
            LOADER_LOGIN_BY_EMAIL,
            LOADER_LOGIN_BY_PHONE -> {
                onLoginCompleted(loader as LoginByEmailLoader, data as? UserDetailModel)
            }
        }
        // Destroying the loader once its result is handled keeps LoaderManager from delivering the
        // same cached result again, for example after the activity is recreated.
        LoaderManager.getInstance(this).destroyLoader(loader.id)
    }

    override fun onLoaderReset(loader: Loader<Any>) {
    }

    /**
     * Routes a login result. Null gives a generic error, and success continues by mode. HTTP 422
     * and 403 get their own messages; anything else shows the server error text if there is any,
     * else the generic one.
     */
    private fun onLoginCompleted(loader: LoginByEmailLoader, userDetailModel: UserDetailModel?) {
        UiUtils.hideProgressDialog()
        if (userDetailModel == null) {
            UiUtils.toast(R.string.something_is_wrong)
        } else if (userDetailModel!!.getSuccess()) {
            if (loader.isEmail) {
                // Accounts of ApplicationType.Pro are rejected here as invalid credentials, and no
                // user is stored.
                if (userDetailModel.getResult()?.data?.getApplicationType() == ApplicationType.Pro) {
                    UiUtils.toast(R.string.invalid_credentials)
                    return
                }
                Application.getInstance().setAuthenticatedUser(userDetailModel, true)
                // A successful email login resets the stored ID validation count to 0 before
                // leaving.
                PrefUtils.put("KEY_ID_VALIDATION_COUNT", 0)
                _jumpToPreMembership()
            } else {
                // On phone success, SMS code entry opens with loader.getUsername() as the number;
                // no user is stored at this point.
                _jumpToSmsVerification(loader.getUsername()!!)
            }
        } else if (userDetailModel.getHttpStatus() === HttpStatus.UNPROCESSABLE_ENTITY) {
            if (loader.isEmail) {
                // Both dialog buttons do nothing, so the dialog only tells the user to validate
                // their email.
                UiUtils.showAlertDialog(this, getString(R.string.validate_email), "OK", "", object : RetryHandler {
                    override fun onPositiveButtonClicked() {
                    }

                    override fun onNegativeButtonClicked() {
                    }
                })
            } else {
                UiUtils.toast(userDetailModel.getError())
            }
        } else if (userDetailModel.getHttpStatus() === HttpStatus.FORBIDDEN) {
            UiUtils.toast(R.string.invalid_credentials)
        } else {
            if (!TextUtils.isEmpty(userDetailModel.getError())) {
                UiUtils.toast(userDetailModel.getError())
            } else {
                UiUtils.toast(R.string.something_is_wrong)
            }
        }
    }

    private fun _jumpToPreMembership() {
        val intent = Intent(this, PreMembershipActivity::class.java)
        // These flags clear the task, so back navigation cannot return to this login screen;
        // finish() also removes it directly.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("ARG_FROM_LOGIN", true)
        // Reads the user stored by setAuthenticatedUser, so it must run after that call.
        updateGCMRegistrationKey()
        startActivity(intent)
        finish()
    }

    private fun _jumpToSmsVerification(mobile: String) {
        var verificationFragment: SignInSmsValidationFragment? = null
        verificationFragment = SignInSmsValidationFragment.newInstance(mobile)
        UiUtils.showFragment(supportFragmentManager, verificationFragment, true)
    }
}
