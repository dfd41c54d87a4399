/*
 * Runs the ID or passport verification flow. onCreate picks a fragment from the validation type in
 * the launching intent, then starts a loader that fetches the user's validation status.
 * handleStatusUpdate uses that status to either hand control to the validation fragment or start a
 * second loader that checks the saved address. The address result leads to an address screen or a
 * direct email screen, each opened in SimpleActivity for a result. Photo capture results come back
 * through onActivityResult and are written into the shared view model's LiveData for the hosted
 * fragments to read.
 */
package com.milatec.talvadex_android.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.domain.ValidationTypeEnum
import com.milatec.talvadex_android.fragment.account.AccountValidationFragment3
import com.milatec.talvadex_android.fragment.account.AccountValidationViewModel
import com.milatec.talvadex_android.fragment.account.PassportValidationFragment
import com.milatec.talvadex_android.fragment.account.PhotoCapture2Fragment
import com.milatec.talvadex_android.fragment.account.model.PhotoCaptureModel
import com.milatec.talvadex_android.helper.ext.viewModels
import com.milatec.talvadex_android.helpers.FileUtils
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.helpers.permission.PermissionUtils
import com.milatec.talvadex_android.loaders.direct_email.UserAddressLoader
import com.milatec.talvadex_android.loaders.direct_email.ValidationStatusLoader
import com.talvadex.idvalidation.model.DriverLicense
import com.milatec.talvadex_android.model.directEmail.ValidationStatusResultModel
import com.milatec.talvadex_android.model.users.UserAddressModel

class IdVerification2Activity : BasePinCompatActivity(), LoaderManager.LoaderCallbacks<Any> {

    /**
     * onActivityResult writes the captured front image, back-of-card licence and selfie into this
     * model, and showAddressFragment reads the licence back from it.
     */
    private val vm: AccountValidationViewModel by viewModels()
    /**
     * Set once in onCreate, before any loader starts, and read again by showValidationFragment
     * when the status result arrives.
     */
    private lateinit var validationType: ValidationTypeEnum

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_id_verification2)
        // If the extra is missing, 0 is passed to getByCode.
        validationType = ValidationTypeEnum.getByCode(intent?.getIntExtra("ARG_VALIDATION_TYPE", 0))
        // Types other than the three named here do nothing, so the activity stays open with no
        // fragment and no loader.
        when (validationType) {
            ValidationTypeEnum.PASSPORT_VALIDATION -> {
                // The fragment is attached before status loading starts, so showValidationFragment
                // can later find it as the active fragment and start its passport step.
                UiUtils.showRootFragment(supportFragmentManager, PassportValidationFragment())
                loadUserStatus()
            }

            ValidationTypeEnum.ID_VALIDATION -> {
                UiUtils.showRootFragment(supportFragmentManager, AccountValidationFragment3())
                loadUserStatus()
            }

            ValidationTypeEnum.NONE -> {
                finish()
            }

            else -> {}
        }
    }

    private fun loadUserStatus() {
        // The dialog stays up until handleStatusUpdate or the address branch of onLoadFinished
        // hides it.
        UiUtils.showProgressDialog(this)
        // restartLoader throws away any loader already held under this id and begins a new status
        // query.
        LoaderManager.getInstance(this).restartLoader(LOADER_CHECK_ACTIVITY_STATUS, null, this)
    }

    private fun showValidationFragment() {
        when (validationType) {
            ValidationTypeEnum.PASSPORT_VALIDATION -> {
                // Only the passport flow has a follow-up step here; for ID validation the fragment
                // is left as it is.
                UiUtils.getActiveFragment(this)?.let {
                    if (it is PassportValidationFragment) {
                        it.initPassportValidationAuth()
                    }
                }
            }
            else -> {}
        }
    }

    fun showPhotoCaptureFragment(captureMode: Int) {
        // The activity is launched inside the permission helper's callback rather than directly.
        PermissionUtils.requestCameraStoragePermissions(this) {
            val intent = Intent(this, SimpleActivity::class.java)
            intent.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_PHOTO_CAPTURE_2)
            intent.putExtra("ARG_CAPTURE_MODE", captureMode)
            // Capture modes 2 and 3 map to their own request codes; anything else is the card front
            val reqCode = when (captureMode) {
                PhotoCapture2Fragment.CAPTURE_MODE_ID_CARD_BACK -> REQ_CODE_CAPTURE_MODE_ID_CARD_BACK
                PhotoCapture2Fragment.CAPTURE_MODE_SELFIE_FRONT -> REQ_CODE_CAPTURE_MODE_SELFIE_FRONT
                else -> REQ_CODE_CAPTURE_MODE_ID_CARD_FRONT
            }
            // The request code is what onActivityResult uses to send the result to the matching
            // LiveData.
            startActivityForResult(intent, reqCode)
        }
    }

    fun showAddressFragment() {
        val intent = Intent(this, SimpleActivity::class.java)
        intent.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_USER_ADDRESS_2)
        intent.putExtra(ARG_ACTIVITY_TITLE, getString(R.string.address))
        intent.putExtra("ARG_SHOW_ACTION_BAR_TITLE", true)
        intent.putExtra(ARG_BASE_COLOR, UiUtils.getColor(this, R.color.patients_color))
        intent.putExtra("ARG_FROM_SETTINGS", false)

        // The licence is attached only when a back-of-card capture has already stored one.
        vm.drivingBackLiveData.value?.driverLicense?.let {
            intent.putExtra("ARG_DRIVER_LICENSE", it)
        }

        startActivityForResult(intent, REQ_CODE_USER_ADDRESS_2)
    }

    private fun showDirectAddressFragment() {
        // With no authenticated user, nothing happens and the activity stays on screen.
        val authUser = Application.getInstance().authenticatedUserModel
        authUser?.let {
            // A user who is already validated skips the direct email screen, and the caller gets
            // RESULT_OK.
            if (it.isValidated) {
                setResult(RESULT_OK)
                finish()
            } else {
                val intent = Intent(this, SimpleActivity::class.java)
                intent.putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_CREATE_DIRECT_EMAIL)
                intent.putExtra(ARG_ACTIVITY_TITLE, getString(R.string.create_direct_email))
                intent.putExtra("ARG_SHOW_ACTION_BAR_TITLE", true)
                intent.putExtra(ARG_BASE_COLOR, UiUtils.getColor(this, R.color.patients_color))
                startActivityForResult(intent, REQ_CODE_CREATE_DIRECT_EMAIL)
            }
        }
    }

    private fun handleStatusUpdate(model: ValidationStatusResultModel) {
        // For Pending, an info dialog is shown, and dismissing it closes the activity.
        if (model.statusEnum == ValidationStatusResultModel.ValidationStatus.Pending) {
            UiUtils.hideProgressDialog()
            UiUtils.showInfoDialog(this, getString(R.string.id_validation_fail_attempts_exceeded_message)) {
                finish()
            }
        } else if (model.statusEnum == ValidationStatusResultModel.ValidationStatus.Approved) {
            // For Approved, the progress dialog stays up and the address loader takes over.
            LoaderManager.getInstance(this).restartLoader(LOADER_CHECK_ADDRESS, null, this)
        } else {
            // For any other status, a null action list counts as empty. For example, actions with
            // success false and null give no match, so the validation fragment is shown. A single
            // action with success true sends the flow to the address check instead.
            val actions = model.actions ?: listOf()
            if (actions.size == 0) {
                UiUtils.hideProgressDialog()
                showValidationFragment()
            } else {
                val isOldAttemptExceeded = actions.any { it.success == true }
                if (isOldAttemptExceeded) {
                    LoaderManager.getInstance(this).restartLoader(LOADER_CHECK_ADDRESS, null, this)
                } else {
                    UiUtils.hideProgressDialog()
                    showValidationFragment()
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // Once popping leaves the back stack empty, the activity is closed as well.
        if (supportFragmentManager.backStackEntryCount == 0) {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // If the address screen returns without RESULT_OK, the caller still receives
            // RESULT_OK.
            REQ_CODE_USER_ADDRESS_2 -> if (resultCode == RESULT_OK) {
                showDirectAddressFragment()
            } else {
                setResult(RESULT_OK)
                finish()
            }

            // Whatever the direct email screen returns, this activity ends with RESULT_OK.
            REQ_CODE_CREATE_DIRECT_EMAIL -> {
                setResult(RESULT_OK)
                finish()
            }

            else -> {
                // Capture results are stored only on RESULT_OK, so a cancelled capture leaves the
                // earlier LiveData value in place.
                if (resultCode == RESULT_OK) {
                    when (requestCode) {
                        REQ_CODE_CAPTURE_MODE_ID_CARD_FRONT -> {
                            val path = data?.extras?.getString("output_path")
                            val bitmap = FileUtils.getBitmapWithoutException(path)
                            // A missing path is stored as an empty string, and the bitmap comes
                            // from whatever FileUtils loads for the path.
                            vm.drivingFrontLiveData.value = PhotoCaptureModel(true, path ?: "", bitmap, null)
                        }

                        REQ_CODE_CAPTURE_MODE_ID_CARD_BACK -> {
                            val driverLicense = data?.extras?.getSerializable("output_license") as DriverLicense
                            // The back-of-card capture returns a parsed DriverLicense rather than
                            // an image path or bitmap.
                            vm.drivingBackLiveData.value = PhotoCaptureModel(true, null, null, driverLicense)
                        }

                        REQ_CODE_CAPTURE_MODE_SELFIE_FRONT -> {
                            val path = data?.extras?.getString("output_path")
                            val bitmap = FileUtils.getBitmapWithoutException(path)
                            vm.selfieLiveData.value = PhotoCaptureModel(true, path ?: "", bitmap, null)
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
        return when (id) {
            LOADER_CHECK_ACTIVITY_STATUS -> ValidationStatusLoader(this) as Loader<Any>
            LOADER_CHECK_ADDRESS -> UserAddressLoader(this) as Loader<Any>

            else -> Loader(this)
        }
    }

    override fun onLoadFinished(loader: Loader<Any>, data: Any?) {
        when (loader.id) {
            LOADER_CHECK_ACTIVITY_STATUS -> {
                val model = data as ValidationStatusResultModel
                handleStatusUpdate(model)
            }

            LOADER_CHECK_ADDRESS -> {
                UiUtils.hideProgressDialog()
                // A null model only hides the dialog, which leaves the current screen as it is.
                val model = data as UserAddressModel?
                model?.let {
                    if (it.addreses == null || it.addreses.isEmpty()) {
                        showAddressFragment()
                    } else {
                        // Only the first address is checked, and a blank first line is treated the
                        // same as having no address.
                        val address = it.addreses.firstOrNull()

                        if (address?.addressLine1.isNullOrBlank()) {
                            showAddressFragment()
                        } else {
                            showDirectAddressFragment()
                        }
                    }
                }
            }

            else -> {}
        }
        // Each loader is removed after its result is handled, so the same result cannot be
        // delivered again and the next check builds a new loader.
        LoaderManager.getInstance(this).destroyLoader(loader.id)
    }

    override fun onLoaderReset(loader: Loader<Any>) {
        // Resetting the loader clears whatever data it is holding.
        loader.reset()
    }

    companion object {
        const val ARG_IS_PROVIDER = "ARG_IS_PROVIDER"
        const val ARG_BASE_COLOR = "ARG_BASE_COLOR"
        const val ARG_ACTIVITY_TITLE = "ARG_ACTIVITY_TITLE"
        /**
         * Request codes and loader ids are separate number spaces, so both starting at 1 does not
         * clash.
         */
        private const val REQ_CODE_CAPTURE_MODE_ID_CARD_FRONT = 1
        private const val REQ_CODE_CAPTURE_MODE_ID_CARD_BACK = 2
        private const val REQ_CODE_CAPTURE_MODE_SELFIE_FRONT = 3
        private const val REQ_CODE_USER_ADDRESS_2 = 4
        private const val REQ_CODE_CREATE_DIRECT_EMAIL = 5
        /**
         * Unlike the other request codes, no branch in this activity launches or handles this one.
         */
        private const val REQ_CODE_UPDATE_MEMBERSHIP = 6
        /**
         * Must match the ids used in onCreateLoader and onLoadFinished so that each result reaches
         * its handler.
         */
        private const val LOADER_CHECK_ACTIVITY_STATUS = 1
        private const val LOADER_CHECK_ADDRESS = 2
    }
}
