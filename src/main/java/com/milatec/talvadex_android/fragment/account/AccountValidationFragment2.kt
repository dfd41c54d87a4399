/*
 * Runs a two-page identity check screen and, once the check may proceed, chains loaders that
 * validate and report the result. A pager shows a licence-front page and a selfie page, and the
 * activity-scoped view model's status decides whether Next pages forward or starts the automatic
 * check. That check compares the two captured bitmaps. Success posts a status straight away, while
 * a third consecutive failure first runs two image uploads and then posts the status. Each loader
 * id selects both what onCreateLoader builds and how onLoadFinished handles the result, and each
 * finished loader starts the next step before being destroyed.
 */
package com.milatec.talvadex_android.fragment.account

import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.AccountValidationFragment2Binding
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
 * Typed as LoaderCallbacks<Any> so one set of callbacks serves all four loaders, and each result
 * is cast according to the loader id.
 */
class AccountValidationFragment2 : Fragment(), LoaderManager.LoaderCallbacks<Any> {
    companion object {
        /**
         * The loader chain runs 1 then 4 when the automatic check passes, and 1, 2, 3, 4 after the
         * third failure.
         */
        private const val AWS_IMAGE_VALIDATE_LOADER = 1
        private const val ID_IMAGE_VALIDATE_UPLOAD_LOADER = 2
        private const val SELFIE_IMAGE_VALIDATE_UPLOAD_LOADER = 3
        private const val POST_VALIDATION_STATUS_LOADER = 4
    }

    /**
     * Scoped to the host activity, so other fragments of that activity get this same instance with
     * its captured photos and status.
     */
    private val vm by activityViewModels<AccountValidationViewModel> ()
    /**
     * Set only from the second upload's result, and it then picks the arguments of the status post
     * and the final branch in onLoadFinished.
     */
    private var IDFrontImageId: String? = null
    /**
     * Set only from the first upload's result and passed to the status post when IDFrontImageId is
     * non-empty.
     */
    private var selfieImageId: String? = null

    private lateinit var binding: AccountValidationFragment2Binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.account_validation_fragment2, container, false)
        binding.fragment = this
        // Starts false, so Next only moves between pages until the view model's status turns true.
        binding.isNextAvailable = false

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backBtn.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.viewPager2.adapter = ScreenSliderPagerAdapter(requireActivity())
        binding.dotsIndicator.setViewPager2(binding.viewPager2)

        vm.statusLiveData.observe(viewLifecycleOwner) {
            // A null status is treated as false.
            binding.isNextAvailable = it ?: false
        }
    }

    /**
     * When the check cannot run yet, Next moves forward one page. With 2 pages, item 0 goes to 1,
     * while item 1 computes 2, which is not below 2, so it stays on 1.
     */
    fun onNextClicked(isNextAvailable: Boolean) {
        if (isNextAvailable) {
            LoaderManager.getInstance(this).restartLoader(AWS_IMAGE_VALIDATE_LOADER, null, this)
        } else {
            val currentIndex = binding.viewPager2.currentItem
            var nextIndex = currentIndex
            val itemCount = binding.viewPager2.adapter?.itemCount ?: 0
            nextIndex += 1
            if (nextIndex < itemCount) {
                binding.viewPager2.currentItem = nextIndex
            } else {
                binding.viewPager2.currentItem = currentIndex
            }
        }
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
        // The progress dialog is shown for every loader created here and hidden in onLoadFinished.
        UiUtils.showProgressDialog(requireActivity())
        return when (id) {
            AWS_IMAGE_VALIDATE_LOADER -> AWSIDValidationLoader(
                requireActivity(),
                (vm.drivingFrontLiveData.value as PhotoCaptureModel?)?.bitmap,
                (vm.selfieLiveData.value as PhotoCaptureModel?)?.bitmap
            )

            // Uploads the image chosen by getImageForManualValidation, which may be the "0"
            // placeholder.
            ID_IMAGE_VALIDATE_UPLOAD_LOADER -> ImageUploadLoader(
                requireActivity(),
                getImageForManualValidation(),
                true
            )

            // Uploads the licence-front bitmap as Base64 without line breaks, or sends "0" when no
            // front photo exists.
            SELFIE_IMAGE_VALIDATE_UPLOAD_LOADER -> ImageUploadLoader(
                requireActivity(),
                (vm.drivingFrontLiveData.value as PhotoCaptureModel?)?.let {
                    Base64.encodeToString(Utils.getBitmapByteArray(it.bitmap), Base64.NO_WRAP)
                } ?: "0",
                true
            )

            // A non-empty IDFrontImageId means the upload path ran, so both ids go out with false
            // and the failure text. Otherwise "0" placeholders go out with true and the passed
            // text.
            POST_VALIDATION_STATUS_LOADER -> if (!TextUtils.isEmpty(IDFrontImageId)) {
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

            else -> Loader<Any>(requireContext())
        }
    }

    override fun onLoadFinished(
        loader: Loader<Any>,
        data: Any?
    ) {
        UiUtils.hideProgressDialog()
        when (loader.id) {
            AWS_IMAGE_VALIDATE_LOADER -> processAWSValidationResult(data as SimpleResponseModel?)
            ID_IMAGE_VALIDATE_UPLOAD_LOADER -> {
                // Stores the first upload's result, then starts the second upload.
                selfieImageId = (data as ImageUploadModel).result.toString()
                Timber.v("Selfie id, onLoadFinished: %s", selfieImageId)
                LoaderManager.getInstance(this).restartLoader(SELFIE_IMAGE_VALIDATE_UPLOAD_LOADER, null, this)
            }

            SELFIE_IMAGE_VALIDATE_UPLOAD_LOADER -> {
                IDFrontImageId = (data as ImageUploadModel).result.toString()
                Timber.v("IDFrontImage id, onLoadFinished: %s", IDFrontImageId)
                LoaderManager.getInstance(this).restartLoader(POST_VALIDATION_STATUS_LOADER, null, this)
            }

            POST_VALIDATION_STATUS_LOADER -> {
                // A null IDFrontImageId means no second upload finished in this fragment instance,
                // as on the success path, so the flow moves to the address step. Otherwise the
                // attempts-exceeded dialog closes the activity.
                if (IDFrontImageId == null) {
                    if (requireActivity() is IdVerification2Activity) {
                        (requireActivity() as IdVerification2Activity).showAddressFragment()
                    }
                } else {
                    Timber.w(
                        "ValidationStatusCheckin, onLoadFinished: status api finished image id: %s",
                        IDFrontImageId
                    )
                    UiUtils.showInfoDialog(
                        requireActivity(),
                        getString(R.string.id_validation_fail_attempts_exceeded_message)
                    ) { requireActivity().finish() }
                }
            }
        }
        // Destroys the loader after handling so a later restart with this id builds a fresh
        // loader. The next step in the chain uses a different id, so this call leaves it running.
        LoaderManager.getInstance(this).destroyLoader(loader.id)
    }

    private fun processAWSValidationResult(data: SimpleResponseModel?) {
        // The failure count is kept in preferences, so it carries over when the screen is
        // reopened.
        val attemptCount = PrefUtils.getInt("KEY_ID_VALIDATION_COUNT")
        if (data == null) {
            UiUtils.toast(R.string.something_is_wrong)
            return
        }
        val loaderManager = LoaderManager.getInstance(this)
        if (data.success) {
            UiUtils.toast(R.string.id_validation_success)
            PrefUtils.put("KEY_ID_VALIDATION_COUNT", 0)

            val statusLoader = loaderManager.getLoader<Any>(POST_VALIDATION_STATUS_LOADER)
            // Skips a new status post while one with this id is still running.
            if (statusLoader != null && statusLoader.isStarted) {
                return
            }
            Timber.d("processAWSValidationResult: aws success. calling update")
            loaderManager.restartLoader(POST_VALIDATION_STATUS_LOADER, null, this)
            return
        } else {
            // With a stored count of 1, newCount is 2 and the activity closes after the dialog.
            // With a stored count of 2, newCount is 3 and the images are uploaded instead.
            val newCount = attemptCount + 1
            PrefUtils.put("KEY_ID_VALIDATION_COUNT", newCount)
            if (newCount < 3) {
                UiUtils.showInfoDialog(requireActivity(), getString(R.string.id_validation_failed)) { requireActivity().finish() }
            } else {
                // Too many failed attempts: upload the images for manual validation
                val idLoader = loaderManager.getLoader<Any>(ID_IMAGE_VALIDATE_UPLOAD_LOADER)
                // Skips restarting the upload chain while its first upload is still running.
                if (idLoader != null && idLoader.isStarted) {
                    return
                }
                loaderManager.restartLoader(ID_IMAGE_VALIDATE_UPLOAD_LOADER, null, this)
            }
        }
    }

    /**
     * Prefers the selfie, then the licence front, and encodes the chosen bitmap as Base64 without
     * line breaks.
     */
    private fun getImageForManualValidation(): String {
        if (vm.selfieLiveData.value != null) {
            return Base64.encodeToString(
                Utils.getBitmapByteArray((vm.selfieLiveData.value as PhotoCaptureModel).bitmap),
                Base64.NO_WRAP
            )
        } else if (vm.drivingFrontLiveData.value != null) {
            return Base64.encodeToString(
                Utils.getBitmapByteArray((vm.drivingFrontLiveData.value as PhotoCaptureModel).bitmap),
                Base64.NO_WRAP
            )
        }
        // Returns "0" when neither photo was captured.
        return "0"
    }

    /**
     * Loader results are not kept after onLoadFinished, so nothing needs releasing here.
     */
    override fun onLoaderReset(loader: Loader<Any>) {}

    private inner class ScreenSliderPagerAdapter(fa: FragmentActivity) :
        FragmentStateAdapter(fa) {

        /**
         * Two pages, and onNextClicked uses this count as its upper bound.
         */
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            // Position 0 shows the licence front page, and any other position shows the selfie
            // page.
            return if (position == 0) {
                DrivingLicenseVerifyFrontFragment()
            } else {
                SelfieVerifyFrontFragment()
            }
        }
    }

}
