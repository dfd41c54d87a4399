/*
 * Drives a three-step identity capture: the front of an ID card, the back, then a selfie. Each
 * capture is taken in SimpleActivity and comes back through onActivityResult into the view model's
 * LiveData. Observers on that LiveData advance the step in the bound IdValidationStatusModel and
 * expand only the next section, and the back scan also opens the address screen. Next starts an
 * AWS validation loader. On success, or from the third failure on after two chained image uploads,
 * the image ids are returned to the caller as an UpdateValidationModel and the activity finishes.
 */
package com.milatec.talvadex_android.ui.activities

import android.content.Intent
import android.os.Bundle
import android.transition.TransitionManager
import android.util.Base64
import androidx.databinding.DataBindingUtil
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.core.checkNetData
import com.milatec.talvadex_android.databinding.ActivityIdValidationBinding
import com.milatec.talvadex_android.fragment.account.AccountValidationViewModel
import com.milatec.talvadex_android.fragment.account.model.PhotoCaptureModel
import com.milatec.talvadex_android.helper.ext.makeToast
import com.milatec.talvadex_android.helper.ext.viewModels
import com.milatec.talvadex_android.helpers.FileUtils
import com.milatec.talvadex_android.helpers.PrefUtils
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.helpers.Utils
import com.milatec.talvadex_android.helpers.permission.PermissionUtils
import com.milatec.talvadex_android.loaders.AWSIDValidationLoader
import com.milatec.talvadex_android.loaders.direct_email.ImageUploadLoader
import com.talvadex.idvalidation.model.DriverLicense
import com.milatec.talvadex_android.model.IdValidationStatusModel
import com.milatec.talvadex_android.model.SimpleResponseModel
import com.milatec.talvadex_android.model.UpdateValidationModel
import com.milatec.talvadex_android.model.directEmail.ImageUploadModel

/**
 * Class for manage Id Validation Activity
 */
class IdValidationActivity : BaseAppCompatActivity(), LoaderManager.LoaderCallbacks<Any> {
    /**
     * Shared between capture and loading: onActivityResult writes the three PhotoCaptureModel
     * values, and onCreateLoader reads their bitmaps back.
     */
    private val vm: AccountValidationViewModel by viewModels()

    private lateinit var binding: ActivityIdValidationBinding

    companion object {
        /**
         * Loader ids, dispatched by onCreateLoader and onLoadFinished; each loader is destroyed
         * once its result is handled.
         */
        private const val LOADER_AWS_IMAGE_VALIDATE = 1
        private const val LOADER_ID_IMAGE_VALIDATE_UPLOAD = 2
        private const val LOADER_SELFIE_IMAGE_VALIDATE_UPLOAD = 3

        /**
         * Request codes for startActivityForResult, matched in onActivityResult; they are also the
         * capture mode sent to SimpleActivity.
         */
        private const val REQ_CODE_CAPTURE_MODE_ID_CARD_FRONT = 1
        private const val REQ_CODE_CAPTURE_MODE_ID_CARD_BACK = 2
        private const val REQ_CODE_CAPTURE_MODE_SELFIE_FRONT = 3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_id_validation)
        binding.lifecycleOwner = this
        binding.activity = this
        // Observers below change this model in place, so it must exist before they are registered,
        // since LiveData can deliver a held value at once.
        binding.model = IdValidationStatusModel()

        // A scanned front moves to step 2 and leaves only the back section open; the delayed
        // transition animates the collapse and expand.
        vm.drivingFrontLiveData.observe(this) { model ->
            TransitionManager.beginDelayedTransition(binding.nsLayout)
            binding.model?.isFrontScanned = model.isScanned
            if (model.isScanned) {
                binding.model?.step = 2
                binding.frontExpandLayout.collapseIdLayout()
                binding.backExpandLayout.expandIdLayout()
                binding.selfieExpandLayout.collapseIdLayout()
            }
        }

        // A scanned back moves to step 3 and opens the selfie section.
        vm.drivingBackLiveData.observe(this) { model ->
            TransitionManager.beginDelayedTransition(binding.nsLayout)
            binding.model?.isBackendScanned = model.isScanned
            if (model.isScanned) {
                binding.model?.step = 3
                binding.frontExpandLayout.collapseIdLayout()
                binding.backExpandLayout.collapseIdLayout()
                binding.selfieExpandLayout.expandIdLayout()

                // The license may be null when none was returned.
                showAddressFragment(model.driverLicense)
            }
        }

        // Step 4 collapses all three sections, since nothing is left to capture.
        vm.selfieLiveData.observe(this) { model ->
            TransitionManager.beginDelayedTransition(binding.nsLayout)
            binding.model?.isSelfieScanned = model.isScanned
            if (model.isScanned) {
                binding.model?.step = 4
                binding.frontExpandLayout.collapseIdLayout()
                binding.backExpandLayout.collapseIdLayout()
                binding.selfieExpandLayout.collapseIdLayout()
            }
        }


        // A null status counts as false, so Next stays unavailable until the view model reports
        // true.
        vm.statusLiveData.observe(this) { b ->
            binding.model?.isNextAvailable = b ?: false
        }
    }

    /**
     * Each button passes one capture mode, which also serves as the request code.
     */
    fun onFrontScanClicked() = showPhotoCaptureFragment(REQ_CODE_CAPTURE_MODE_ID_CARD_FRONT)
    fun onBackScanClicked() = showPhotoCaptureFragment(REQ_CODE_CAPTURE_MODE_ID_CARD_BACK)
    fun onSelfieScanClicked() = showPhotoCaptureFragment(REQ_CODE_CAPTURE_MODE_SELFIE_FRONT)

    fun onNextClicked() = loadAwsImageValidate()

    /**
     * Uses restartLoader with no running check, so pressing Next again drops any validation in
     * progress and starts a new one.
     */
    private fun loadAwsImageValidate() {
        UiUtils.showProgressDialog(this)
        LoaderManager.getInstance(this).restartLoader(LOADER_AWS_IMAGE_VALIDATE, null, this)
    }

    private fun loadIdImageValidateUpload() = _reloadLoader(LOADER_ID_IMAGE_VALIDATE_UPLOAD)

    private fun loadSelfieImageValidateUpload() = _reloadLoader(LOADER_SELFIE_IMAGE_VALIDATE_UPLOAD)

    /**
     * Restarts the loader unless it is already running.
     */
    private fun _reloadLoader(loaderId: Int) {
        // getLoader returns null when no loader exists; the != true test treats that the same as a
        // stopped loader, so both cases restart it.
        LoaderManager.getInstance(this).apply {
            if (getLoader<Any>(loaderId)?.isStarted != true)
                restartLoader(loaderId, null, this@IdValidationActivity)
        }
    }

    /**
     * One callbacks object serves loaders with different result types, so each is cast to
     * Loader<Any> here and its data is cast back by id in onLoadFinished.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
        UiUtils.showProgressDialog(this)
        return when (id) {
            LOADER_AWS_IMAGE_VALIDATE -> {
                // Either bitmap is null if that capture has no value yet.
                AWSIDValidationLoader(this, vm.drivingFrontLiveData.value?.bitmap, vm.selfieLiveData.value?.bitmap) as Loader<Any>
            }
            LOADER_ID_IMAGE_VALIDATE_UPLOAD -> {
                ImageUploadLoader(this, vm.encodedCurrentImage(), true) as Loader<Any>
            }
            LOADER_SELFIE_IMAGE_VALIDATE_UPLOAD -> {
                // NO_WRAP gives a single-line Base64 string; with no front capture value the
                // string "0" is passed instead.
                ImageUploadLoader(this, vm.drivingFrontLiveData.value?.let {
                    Base64.encodeToString(Utils.getBitmapByteArray(it.bitmap), Base64.NO_WRAP)
                } ?: "0", true) as Loader<Any>
            }
            else -> Loader(this)
        }
    }

    /**
     * The progress dialog is hidden before dispatch; data may be null, and each handler checks it
     * with checkNetData.
     */
    override fun onLoadFinished(loader: Loader<Any>, data: Any?) {
        UiUtils.hideProgressDialog()
        when (loader.id) {
            LOADER_AWS_IMAGE_VALIDATE -> onFetchAWSImageValidate(data as SimpleResponseModel?)
            LOADER_ID_IMAGE_VALIDATE_UPLOAD -> onFetchIdImageValidateUpload(data as ImageUploadModel?)
            LOADER_SELFIE_IMAGE_VALIDATE_UPLOAD -> onFetchSelfieImageValidateUpload(data as ImageUploadModel?)
        }
        // Destroying the loader keeps the same result from being delivered again and lets the next
        // start build a new loader with current images.
        LoaderManager.getInstance(this).destroyLoader(loader.id)
    }

    override fun onLoaderReset(loader: Loader<Any>) {
        loader.reset()
    }

    /**
     * Success resets the failure counter to 0 and finishes with whatever ids the model holds.
     * Failure increments and stores the counter first.
     */
    private fun onFetchAWSImageValidate(data: SimpleResponseModel?) {
        if (checkNetData(data)) {
            makeToast(R.string.id_validation_success)
            PrefUtils.put("KEY_ID_VALIDATION_COUNT", 0)
            onValidationDone()
        } else {
            var i = PrefUtils.getInt("KEY_ID_VALIDATION_COUNT")
            // Pre-increment stores the new value; for example, a stored 2 becomes 3, which skips
            // the dialog and starts the upload chain.
            PrefUtils.put("KEY_ID_VALIDATION_COUNT", ++i)
            if (i < 3) {
                // Failures 1 and 2 show a dialog whose callback closes the activity without a
                // result.
                UiUtils.showInfoDialog(this, getString(R.string.id_validation_failed))
                {
                    finish()
                }
            } else
                loadIdImageValidateUpload()
        }
    }

    /**
     * First upload of the chain; the second starts only after this one succeeds, so the uploads
     * run one after another. On failure the chain stops and the activity stays open.
     */
    private fun onFetchIdImageValidateUpload(data: ImageUploadModel?) {
        if (checkNetData(data)) {
            binding.model?.selfieImageId = data?.result.toString()
            loadSelfieImageValidateUpload()
        }
    }

    /**
     * Second upload; storing its id and finishing ends the chain.
     */
    private fun onFetchSelfieImageValidateUpload(data: ImageUploadModel?) {
        if (checkNetData(data)) {
            binding.model?.frontImageId = data?.result.toString()

            onValidationDone()
        }
    }

    /**
     * If the binding model were null, the UpdateValidationModel is returned with its default
     * fields; the caller reads it from the "data" extra.
     */
    private fun onValidationDone() {
        val origin = UpdateValidationModel()
        binding.model?.let {
            origin.faceImageId = it.selfieImageId
            origin.frontImageId = it.frontImageId
        }


        val resultIntent = Intent()
        resultIntent.putExtra("data", origin)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    private fun showPhotoCaptureFragment(captureMode: Int) {
        // The capture screen is launched only from the permission callback; unknown capture modes
        // fall back to the front request code.
        PermissionUtils.requestCameraStoragePermissions(this) {
            Intent(this, SimpleActivity::class.java).apply {
                putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_PHOTO_CAPTURE_2)
                putExtra("ARG_CAPTURE_MODE", captureMode)
                startActivityForResult(this, when (captureMode) {
                    REQ_CODE_CAPTURE_MODE_ID_CARD_BACK -> REQ_CODE_CAPTURE_MODE_ID_CARD_BACK
                    REQ_CODE_CAPTURE_MODE_SELFIE_FRONT -> REQ_CODE_CAPTURE_MODE_SELFIE_FRONT
                    else -> REQ_CODE_CAPTURE_MODE_ID_CARD_FRONT
                })
            }
        }
    }


    /***
     * Show the fragment for Driver's license address
     */
    private fun showAddressFragment(license: DriverLicense?) {
        // Started without a result, so this activity stays at step 3 underneath the address
        // screen.
        Intent(this, SimpleActivity::class.java).apply {
            putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_USER_ADDRESS_2)
            putExtra("ARG_ACTIVITY_TITLE", getString(R.string.address))
            putExtra("ARG_SHOW_ACTION_BAR_TITLE", true)
            putExtra("ARG_FROM_SETTINGS", false)
            putExtra("ARG_DRIVER_LICENSE", license)
            startActivity(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled captures leave the LiveData unchanged, so the step does not advance.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQ_CODE_CAPTURE_MODE_ID_CARD_FRONT -> {
                    // A missing path is stored as an empty string, and the bitmap comes from
                    // FileUtils.getBitmapWithoutException.
                    val path = data?.extras?.getString("output_path")
                    val bitmap = FileUtils.getBitmapWithoutException(path)
                    vm.drivingFrontLiveData.value = PhotoCaptureModel(true, path ?: "", bitmap, null)
                }
                REQ_CODE_CAPTURE_MODE_ID_CARD_BACK -> {
                    // The back scan returns a parsed DriverLicense instead of an image, so this
                    // model carries no path or bitmap.
                    val model = data?.extras?.getSerializable("output_license") as DriverLicense
                    vm.drivingBackLiveData.value = PhotoCaptureModel(true, null, null, model)
                }
                REQ_CODE_CAPTURE_MODE_SELFIE_FRONT -> {
                    val path = data?.extras?.getString("output_path")
                    val bitmap = FileUtils.getBitmapWithoutException(path)
                    vm.selfieLiveData.value = PhotoCaptureModel(true, path ?: "", bitmap, null)
                }
            }

        }
    }

}
