/*
 * Runs a three-step identity check: the user captures the ID front, the ID back and a selfie, then
 * submits them for automatic comparison and, after repeated failures, for manual review. Observers
 * on the activity-scoped view model's capture LiveData advance a step counter and open or close
 * the three expandable sections, while the hosting activity opens the capture screen. Pressing
 * next starts a chain of loaders that runs one after another: the comparison, then on the third or
 * later failure two image uploads, then a status post. The two stored image ids decide which
 * status request is sent and whether the user moves on to the address screen or the activity
 * finishes.
 */
package com.milatec.talvadex_android.fragment.account

import android.os.Bundle
import android.text.TextUtils
import android.transition.TransitionManager
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.AccountValidationFragment3Binding
import com.milatec.talvadex_android.fragment.account.model.PhotoCaptureModel
import com.milatec.talvadex_android.helpers.PrefUtils
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.helpers.Utils
import com.milatec.talvadex_android.loaders.AWSIDValidationLoader
import com.milatec.talvadex_android.loaders.direct_email.ImageUploadLoader
import com.milatec.talvadex_android.loaders.direct_email.ValidationStatusLoader
import com.milatec.talvadex_android.model.SimpleResponseModel
import com.milatec.talvadex_android.model.directEmail.ImageUploadModel
import com.milatec.talvadex_android.ui.activities.IdVerification2Activity
import timber.log.Timber

/**
 * Fragment3 of the Id Verification.
 */
class AccountValidationFragment3 : Fragment(), LoaderManager.LoaderCallbacks<Any> {
    companion object {
        /**
         * Loader ids. onCreateLoader and onLoadFinished switch on them, and each loader is
         * destroyed once its result is handled, so the next restart builds a fresh one.
         */
        private const val AWS_IMAGE_VALIDATE_LOADER = 1
        private const val ID_IMAGE_VALIDATE_UPLOAD_LOADER = 2
        private const val SELFIE_IMAGE_VALIDATE_UPLOAD_LOADER = 3
        private const val POST_VALIDATION_STATUS_LOADER = 4
    }

    private lateinit var binding: AccountValidationFragment3Binding
    private val vm: AccountValidationViewModel by activityViewModels()

    /**
     * Set only by the second upload of the manual-review path. When it is non-empty, the failure
     * status request is sent, and after that request the attempts-exceeded dialog is shown instead
     * of the address screen.
     */
    private var IDFrontImageId: String? = null
    /**
     * Set from the first upload's result on the manual-review path and sent as the first id of the
     * failure status request.
     */
    private var selfieImageId: String? = null


    /**
     * Starting state: step 1, nothing scanned, and next enabled until statusLiveData delivers a
     * value.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.account_validation_fragment3, container, false)
        binding.fragment = this
        binding.isNextAvailable = true
        binding.isFrontScanned = false
        binding.isBackendScanned = false
        binding.isSelfieScanned = false
        binding.step = 1

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backBtn.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // Observing with viewLifecycleOwner ties the observer to this view. When a new view is
        // created, LiveData redelivers its last value, which restores the step and sections. A
        // front scan moves to step 2 and opens only the back section.
        vm.drivingFrontLiveData.observe(viewLifecycleOwner, Observer {
            TransitionManager.beginDelayedTransition(binding.nsLayout as ViewGroup)
            binding.isFrontScanned = it.isScanned
            if (it.isScanned) {
                binding.step = 2
                //collapse front
                binding.frontExpandLayout.collapseIdLayout()
                //expand back
                binding.backExpandLayout.expandIdLayout()
                //collapse Selfie
                binding.selfieExpandLayout.collapseIdLayout()
            }
        })

        // A back scan moves to step 3 and opens only the selfie section. A value that is not
        // scanned only clears the flag and leaves the sections as they are.
        vm.drivingBackLiveData.observe(viewLifecycleOwner, Observer {
            TransitionManager.beginDelayedTransition(binding.nsLayout as ViewGroup)
            binding.isBackendScanned = it.isScanned
            if (it.isScanned) {
                binding.step = 3
                //collapse front
                binding.frontExpandLayout.collapseIdLayout()
                //collapse back
                binding.backExpandLayout.collapseIdLayout()
                //expand Selfie
                binding.selfieExpandLayout.expandIdLayout()
            }
        })

        // A selfie scan moves to step 4 and closes all three sections.
        vm.selfieLiveData.observe(viewLifecycleOwner, Observer {
            TransitionManager.beginDelayedTransition(binding.nsLayout as ViewGroup)
            binding.isSelfieScanned = it.isScanned
            if (it.isScanned) {
                binding.step = 4
                //collapse front
                binding.frontExpandLayout.collapseIdLayout()
                //collapse back
                binding.backExpandLayout.collapseIdLayout()
                //collapse Selfie
                binding.selfieExpandLayout.collapseIdLayout()
            }
        })
        // A null status counts as false and disables the next button.
        vm.statusLiveData.observe(viewLifecycleOwner, Observer {
            binding.isNextAvailable = it ?: false
        })
    }


    /**
     * Toggles an expandable header whose tag holds "true" while its content is hidden. For
     * example, tag "false" gives isExpand true: the arrow (child 2) turns to 90 degrees, the
     * parent's second child is set to GONE, and the tag becomes "true". The view must be a
     * ViewGroup with a String tag.
     */
    fun onExpandClicked(v: View) {
        val isExpand = !(v.tag as String).toBoolean()
        (v as ViewGroup).run {
            getChildAt(2).rotation = if (isExpand) {
                90f
            } else {
                270f
            }
            (parent as ViewGroup).getChildAt(1).visibility =
                if (isExpand) View.GONE else View.VISIBLE

            tag = isExpand.toString()
        }
    }


    /**
     * Called from the layout through binding.fragment, not from Kotlin code.
     */
    @Suppress("Unused")
    fun onFrontScanClicked() {
        showPhotoCaptureFragment(PhotoCapture2Fragment.CAPTURE_MODE_ID_CARD_FRONT)
    }

    @Suppress("Unused")
    fun onBackScanClicked() {
        showPhotoCaptureFragment(PhotoCapture2Fragment.CAPTURE_MODE_ID_CARD_BACK)
    }

    @Suppress("Unused")
    fun onSelfieScanClicked() {
        showPhotoCaptureFragment(PhotoCapture2Fragment.CAPTURE_MODE_SELFIE_FRONT)
    }

    @Suppress("Unused")
    fun onNextClicked() {
        // restartLoader drops any earlier comparison loader, so each press sends a new comparison
        // built from the current front and selfie bitmaps.
        LoaderManager.getInstance(this).restartLoader(AWS_IMAGE_VALIDATE_LOADER, null, this)
    }

    private fun showPhotoCaptureFragment(type: Int) {
        // Only an IdVerification2Activity host can open the capture screen. Under any other host
        // the press does nothing.
        if (requireActivity() is IdVerification2Activity) {
            (requireActivity() as IdVerification2Activity).showPhotoCaptureFragment(type)
        }
    }


    /**
     * The progress dialog opens for every loader created here and is hidden in onLoadFinished.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
        UiUtils.showProgressDialog(requireActivity())
        return when (id) {
            AWS_IMAGE_VALIDATE_LOADER -> {
                // Compares the ID front with the selfie. Either bitmap is null if that capture has
                // not been made.
                AWSIDValidationLoader(
                    requireActivity(),
                    vm.drivingFrontLiveData.value?.bitmap,
                    vm.selfieLiveData.value?.bitmap
                )
            }
            ID_IMAGE_VALIDATE_UPLOAD_LOADER -> {
                // Uploads the selfie, or the ID front if there is no selfie, or "0" if neither was
                // captured.
                ImageUploadLoader(requireActivity(), getImageForManualValidation(), true)
            }
            SELFIE_IMAGE_VALIDATE_UPLOAD_LOADER -> {
                // Uploads the ID front as single-line Base64 (NO_WRAP), or "0" if it was not
                // captured.
                ImageUploadLoader(
                    requireActivity(),
                    vm.drivingFrontLiveData.value?.let {
                        Base64.encodeToString(Utils.getBitmapByteArray(it.bitmap), Base64.NO_WRAP)
                    } ?: "0",
                    true
                )
            }
            POST_VALIDATION_STATUS_LOADER -> {
                // A non-empty IDFrontImageId means the uploads ran after too many failures, so the
                // failure status carries both ids. Otherwise this is the success path, which sends
                // "0" for both ids with the passed flag.
                if (!TextUtils.isEmpty(IDFrontImageId)) {
                    ValidationStatusLoader(
                        requireActivity(),
                        selfieImageId,
                        IDFrontImageId,
                        false,
                        "Automatic Validation through AWS Rekognition failed."
                    )
                } else {
                    ValidationStatusLoader(
                        requireActivity(),
                        "0",
                        "0",
                        true,
                        "Automatic Validation through AWS Rekognition Passed."
                    )
                }
            }
            else -> Loader(requireContext())
        }
    }

    override fun onLoaderReset(loader: Loader<Any>) {

    }

    /**
     * Hides the progress dialog and routes each result. The manual path runs in this order: first
     * upload, then second upload, then status.
     */
    override fun onLoadFinished(loader: Loader<Any>, data: Any?) {
        UiUtils.hideProgressDialog()
        when (loader.id) {
            AWS_IMAGE_VALIDATE_LOADER -> {
                processAWSValidationResult(data as SimpleResponseModel?)
            }
            ID_IMAGE_VALIDATE_UPLOAD_LOADER -> {
                // The first upload's result is stored as selfieImageId before the second upload
                // starts.
                selfieImageId = (data as ImageUploadModel).result.toString()
                Timber.v("Selfie id, onLoadFinished: %s", selfieImageId)
                LoaderManager.getInstance(this).restartLoader(SELFIE_IMAGE_VALIDATE_UPLOAD_LOADER, null, this)
            }
            SELFIE_IMAGE_VALIDATE_UPLOAD_LOADER -> {
                // The second upload's id is stored before the status post is built, because
                // onCreateLoader reads it to choose the request.
                IDFrontImageId = (data as ImageUploadModel).result.toString()
                Timber.v("IDFrontImage id, onLoadFinished: %s", IDFrontImageId)
                LoaderManager.getInstance(this).restartLoader(POST_VALIDATION_STATUS_LOADER, null, this)
            }
            POST_VALIDATION_STATUS_LOADER -> {
                // IDFrontImageId stays null only when no upload ran, so a passed check leads to
                // the address screen. After a failure post, closing the dialog finishes the
                // activity.
                if (IDFrontImageId == null) {
                    // proceed in case of no failure on the backend
                    if (requireActivity() is IdVerification2Activity) {
                        (requireActivity() as IdVerification2Activity).showAddressFragment()
                    }
                } else {
                    Timber.w("ValidationStatusCheckin, onLoadFinished: status api finished image id: %s", IDFrontImageId)
                    UiUtils.showInfoDialog(
                        requireActivity(),
                        getString(R.string.id_validation_fail_attempts_exceeded_message)
                    ) {
                        requireActivity().finish()
                    }
                }
            }
        }
        // Destroying the handled loader stops LoaderManager from redelivering the same result, for
        // example when the view is recreated.
        LoaderManager.getInstance(this).destroyLoader(loader.id)
    }

    private fun processAWSValidationResult(response: SimpleResponseModel?) {
        // The failure count is kept in preferences, so it carries over between sessions until a
        // success resets it to 0. For example, a stored 1 plus a failure gives 2, which is below
        // 3, so the user sees the dialog and the activity finishes. A stored 2 gives 3 and starts
        // the upload chain.
        var attemptCount = PrefUtils.getInt("KEY_ID_VALIDATION_COUNT")
        if (response != null) {
            val loaderManager = LoaderManager.getInstance(this)
            if (response.success) {
                UiUtils.toast(R.string.id_validation_success)
                PrefUtils.put("KEY_ID_VALIDATION_COUNT", 0)
                val loader = loaderManager.getLoader<Any>(POST_VALIDATION_STATUS_LOADER)
                // If the status request is already running, it is not started a second time.
                if (loader != null && loader.isStarted) {
                    return  // status request is already running.
                }
                Timber.d("processAWSValidationResult: aws success. calling update")
                loaderManager.restartLoader(POST_VALIDATION_STATUS_LOADER, null, this)
            } else {
                PrefUtils.put("KEY_ID_VALIDATION_COUNT", ++attemptCount)
                if (attemptCount < 3) {
                    UiUtils.showInfoDialog(requireActivity(), getString(R.string.id_validation_failed)) {
                        requireActivity().finish()
                    }
                } else {
                    // The same guard applies here, so the upload chain never runs twice at once.
                    val loader = loaderManager.getLoader<Any>(ID_IMAGE_VALIDATE_UPLOAD_LOADER)
                    if (loader != null && loader.isStarted) {
                        return
                    }
                    loaderManager.restartLoader(ID_IMAGE_VALIDATE_UPLOAD_LOADER, null, this)
                }
            }
        } else {
            // A null response only shows a toast. The count is left unchanged, so pressing next
            // again retries.
            UiUtils.toast(R.string.something_is_wrong)
        }
    }

    /**
     * Prefers the selfie, then the ID front, and returns "0" when neither has been captured.
     */
    private fun getImageForManualValidation(): String {
        return vm.selfieLiveData.value?.let {
            Base64.encodeToString(Utils.getBitmapByteArray(it.bitmap), Base64.NO_WRAP)
        } ?: vm.drivingFrontLiveData.value?.let {
            Base64.encodeToString(Utils.getBitmapByteArray(it.bitmap), Base64.NO_WRAP)
        } ?: "0"
    }

    /**
     * Clicks the header only when its tag reads "true" (collapsed), so its click handling opens
     * it. An already open section is left alone.
     */
    private fun ViewGroup.expandIdLayout() {
        if ((this.tag as String).toBoolean()) this.performClick()
    }

    /**
     * Clicks the header only when its tag reads "false" (open), so calling this repeatedly never
     * reopens the section.
     */
    private fun ViewGroup.collapseIdLayout() {
        if (!(this.tag as String).toBoolean()) this.performClick()
    }
}
