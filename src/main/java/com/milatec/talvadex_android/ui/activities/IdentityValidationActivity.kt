/*
 * Runs an identity check and returns RESULT_OK to the caller once the authenticated user is marked
 * validated. On creation it fetches the validation status. Pending ends the screen, while
 * Approved, or a rejection with isVerifiedActions set, moves on to fetching the user's addresses,
 * which decide between asking for an address and finishing successfully. The ID and passport flows
 * report back through onActivityResult, which posts a status update and then fetches the status
 * again, so the whole cycle repeats until a terminal outcome. Each network step is a loader keyed
 * by a constant id, which shows a progress dialog when it starts, hides it in its result handler
 * and is destroyed after delivery.
 */
package com.milatec.talvadex_android.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.talvadex.idvalidation.activity.CustomIdValidationActivity
import com.talvadex.idvalidation.model.DriverLicense
import com.talvadex.idvalidation.model.IDValidationResult
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.core.checkNetData
import com.milatec.talvadex_android.databinding.ActivityIdentityValidationBinding
import com.milatec.talvadex_android.helper.ext.makeToast
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.loaders.direct_email.GetValidationStatusLoader
import com.milatec.talvadex_android.loaders.direct_email.UpdateValidationStatusLoader
import com.milatec.talvadex_android.loaders.direct_email.UserAddressLoader
import com.milatec.talvadex_android.model.SimpleResponseModel
import com.milatec.talvadex_android.model.UpdateValidationModel
import com.milatec.talvadex_android.model.directEmail.ValidationStatusResultModel
import com.milatec.talvadex_android.model.users.UserAddressModel
import com.milatec.talvadex_android.model.users.UserModel
import java.io.Serializable

class IdentityValidationActivity : BaseAppCompatActivity(), LoaderManager.LoaderCallbacks<Any?> {

    private lateinit var binding: ActivityIdentityValidationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_identity_validation)
        // Hands this activity to the layout's binding variable.
        binding.setActivity(this)

        // savedInstanceState is not consulted, so the status request runs on every creation,
        // including recreation after a configuration change.
        loadValidationStatus()
    }

    /**
     * The outcome returns to onActivityResult under REQ_CODE_ID_VALIDATION, where a missing or
     * mistyped "data" extra is ignored.
     */
    fun onIdValidateClicked() = startActivityForResult(
        Intent(this, CustomIdValidationActivity::class.java),
        REQ_CODE_ID_VALIDATION
    )

    fun onPassportClicked() = startActivityForResult(
        Intent(this, PassportValidationActivity::class.java),
        REQ_CODE_PASSPORT_VALIDATION
    )

    private fun loadValidationStatus() {
        UiUtils.showProgressDialog(this)
        // restartLoader drops any existing loader with this id, so every call starts a fresh
        // request instead of reusing a cached result.
        LoaderManager.getInstance(this).restartLoader(LOADER_GET_VALIDATION_STATUS, null, this)
    }

    private fun loadUserAddresses() {
        UiUtils.showProgressDialog(this)
        LoaderManager.getInstance(this).restartLoader(LOADER_GET_USER_ADDRESS, null, this)
    }

    /**
     * Without an argument an empty UpdateValidationModel is posted, which is what the ID and
     * license paths do. An explicit null reaches the loader as a null model.
     */
    private fun loadPostValidationStatus(
        model: UpdateValidationModel? = UpdateValidationModel()
    ) {
        UiUtils.showProgressDialog(this)
        // The key must match the one read in onCreateLoader.
        LoaderManager.getInstance(this)
            .restartLoader(LOADER_POST_VALIDATION_STATUS, bundleOf("ARG_UPDATE_VALIDATION_MODEL" to model), this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any?> {
        return when (id) {
            LOADER_GET_VALIDATION_STATUS -> {
                GetValidationStatusLoader(this)
            }
            LOADER_GET_USER_ADDRESS -> {
                UserAddressLoader(this)
            }
            LOADER_POST_VALIDATION_STATUS -> {
                // args is never null here because loadPostValidationStatus always passes a bundle.
                // The safe cast yields null if the stored value is of another type.
                val model = args!!.getSerializable("ARG_UPDATE_VALIDATION_MODEL") as? UpdateValidationModel
                UpdateValidationStatusLoader(this, model)
            }
            else -> Loader(this)
        } as Loader<Any?>
    }

    /**
     * Each id is paired with the result type its loader produces, and the cast relies on that
     * pairing.
     */
    override fun onLoadFinished(loader: Loader<Any?>, data: Any?) {
        when (loader.id) {
            LOADER_GET_VALIDATION_STATUS -> {
                onFetchLoaderGetValidationStatus(data as ValidationStatusResultModel?)
            }
            LOADER_GET_USER_ADDRESS -> {
                onFetchUserAddress(data as UserAddressModel?)
            }
            LOADER_POST_VALIDATION_STATUS -> {
                onFetchUpdateValidationStatus(data as SimpleResponseModel?)
            }
        }
        // Destroying the loader after handling keeps its result from being delivered again when
        // the activity restarts.
        LoaderManager.getInstance(this).destroyLoader(loader.id)
    }

    override fun onLoaderReset(loader: Loader<Any?>) {
        loader.reset()
    }

    /**
     * Pending ends the screen, Approved continues, and every other status, including null, goes to
     * the rejected branch.
     */
    private fun onFetchLoaderGetValidationStatus(data: ValidationStatusResultModel?) {
        UiUtils.hideProgressDialog()
        if (checkNetData(this, data)) {
            when (data!!.statusEnum) {
                ValidationStatusResultModel.ValidationStatus.Pending -> onValidationStatusPending()
                ValidationStatusResultModel.ValidationStatus.Approved -> onValidationStatusApproved()
                else -> onValidationStatusRejected(data)
            }
        }
    }

    /**
     * The activity finishes without setResult, so the caller gets the default RESULT_CANCELED.
     */
    private fun onValidationStatusPending() {
        makeToast(this, R.string.id_validation_fail_attempts_exceeded_message)
        finish()
    }

    private fun onValidationStatusApproved() {
        loadUserAddresses()
    }

    /**
     * When isVerifiedActions is false nothing more is loaded and the activity stays open for a new
     * ID or passport attempt.
     */
    private fun onValidationStatusRejected(data: ValidationStatusResultModel) {
        if (data.isVerifiedActions) {
            loadUserAddresses()
        }
    }

    /**
     * Only the first address counts. A null or empty list, or a first entry whose addressLine1 is
     * null or blank, sends the user to the address screen. For example, [" ", "Main St"] asks for
     * an address because only " " is checked.
     */
    private fun onFetchUserAddress(data: UserAddressModel?) {
        UiUtils.hideProgressDialog()
        if (checkNetData(this, data)) {
            if (data!!.addreses.isNullOrEmpty()) {
                showCheckUpdateAddressFragment()
            } else {
                val address = data.addreses!!.firstOrNull()
                if (address?.addressLine1.isNullOrBlank()) {
                    showCheckUpdateAddressFragment()
                } else {
                    showDirectAddressFragment()
                }
            }
        }
    }

    /**
     * A successful post restarts the flow from the status check, and the new status decides what
     * follows.
     */
    private fun onFetchUpdateValidationStatus(data: SimpleResponseModel?) {
        UiUtils.hideProgressDialog()
        if (checkNetData(this, data)) {
            data!!
            loadValidationStatus()
        }
    }

    /**
     * Both helpers open the same address screen. Only the request code differs, and it decides how
     * onActivityResult handles the return.
     */
    private fun showCheckUpdateAddressFragment() = _showAddressFragment(null, REQ_CODE_UPDATE_USER_ADDRESS)

    private fun showUpdateDriverLicenseFragment(license: DriverLicense? = null) =
        _showAddressFragment(license, REQ_CODE_LICENSE_USER_ADDRESS)

    private fun _showAddressFragment(license: DriverLicense? = null, requestCode: Int) {
        val intent = Intent(this, SimpleActivity::class.java)
        intent.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_USER_ADDRESS_2)
        intent.putExtra("ARG_ACTIVITY_TITLE", getString(R.string.address))
        intent.putExtra("ARG_SHOW_ACTION_BAR_TITLE", true)
        intent.putExtra("ARG_FROM_SETTINGS", false)
        intent.putExtra("ARG_DRIVER_LICENSE", license as Serializable?)
        startActivityForResult(intent, requestCode)
    }

    /**
     * Flags the cached authenticated user as validated and stores it back before reporting
     * success.
     */
    private fun showDirectAddressFragment() {
        val authUserModel = Application.getInstance().authenticatedUser
        (authUserModel.result.data as UserModel).isValidated = true
        Application.getInstance().setAuthenticatedUser(authUserModel, true)

        onValidationSuccess()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQ_CODE_ID_VALIDATION -> {
                if (resultCode == Activity.RESULT_OK) {
                    // An ID result without a license is posted directly. One with a license first
                    // goes through the address screen, and the post follows only if that screen
                    // returns RESULT_OK.
                    val json = data?.getSerializableExtra("data") as? IDValidationResult ?: return
                    if (json.license == null) {
                        loadPostValidationStatus()
                    } else {
                        showUpdateDriverLicenseFragment(json.license)
                    }
                }
            }
            REQ_CODE_PASSPORT_VALIDATION -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The passport screen's model is posted unchanged.
                    val passportValidationModel =
                        data?.getSerializableExtra("data") as? UpdateValidationModel ?: return
                    loadPostValidationStatus(passportValidationModel)
                }
            }
            REQ_CODE_UPDATE_USER_ADDRESS -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A cancelled address update ends the screen with no success result.
                    showDirectAddressFragment()
                } else {
                    finish()
                }
            }
            REQ_CODE_CREATE_DIRECT_EMAIL -> {
                // This branch reports success whatever resultCode the returning screen set.
                onValidationSuccess()
            }
            REQ_CODE_LICENSE_USER_ADDRESS -> {
                if (resultCode == Activity.RESULT_OK) {
                    loadPostValidationStatus()
                } else {
                    finish()
                }
            }
        }
    }

    private fun onValidationSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {

        /**
         * Request codes and loader ids must each stay distinct, because onActivityResult and
         * onLoadFinished branch only on them.
         */
        private const val REQ_CODE_ID_VALIDATION = 91
        private const val REQ_CODE_PASSPORT_VALIDATION = 92
        private const val REQ_CODE_UPDATE_USER_ADDRESS = 93
        private const val REQ_CODE_CREATE_DIRECT_EMAIL = 94
        private const val REQ_CODE_LICENSE_USER_ADDRESS = 95

        private const val LOADER_GET_VALIDATION_STATUS = 1
        private const val LOADER_GET_USER_ADDRESS = 2
        private const val LOADER_POST_VALIDATION_STATUS = 3
    }
}
