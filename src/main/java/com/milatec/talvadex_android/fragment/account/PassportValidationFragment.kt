/*
 * Runs passport validation in two loader steps around an SDK activity. initPassportValidationAuth
 * loads a token, and onFinishedTalbevoAuth builds the enrollment intent from it and starts it.
 * onActivityResult posts the validation status when the enrollment returns a result token. Both
 * loaders share these callbacks, are told apart by id and are destroyed after one delivery. A
 * progress dialog covers each network step, and a failed enrollment shows its message and goes
 * back.
 */
package com.milatec.talvadex_android.fragment.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.core.checkNetData
import com.milatec.talvadex_android.databinding.PassportValidationFragmentBinding
import com.milatec.talvadex_android.helper.ext.makeToast
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.loaders.direct_email.ValidationStatusLoader
import com.milatec.talvadex_android.loaders.talbevo.TalbevoAuthTokenLoader
import com.milatec.talvadex_android.model.SimpleResponseModel
import com.milatec.talvadex_android.model.talbevo.TalbevoTokenResponseModel
import com.milatec.talvadex_android.ui.activities.IdVerification2Activity
import io.talbevo.sdk.core.DocumentBuilder
import io.talbevo.sdk.core.SessionStatus
import io.talbevo.sdk.core.TalbevoBuilder
import io.talbevo.sdk.core.builder.ReadingConfigurationBuilder
import io.talbevo.sdk.core.domain.model.DocumentType
import timber.log.Timber

/**
 * Passport validation inside the validation screen: once the screen has checked the user's
 * status it calls initPassportValidationAuth, which fetches an SDK token and runs the passport
 * enrollment (chip read and face check). A passed enrollment is posted as the validation status,
 * then the screen goes on to the address.
 */
class PassportValidationFragment : Fragment(), LoaderManager.LoaderCallbacks<Any> {

    private lateinit var binding: PassportValidationFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PassportValidationFragmentBinding.inflate(inflater, container, false)
        binding.fragment = this
        binding.backBtn.setOnClickListener { requireActivity().onBackPressed() }
        return binding.root
    }

    fun initPassportValidationAuth() {
        UiUtils.showProgressDialog(requireActivity())
        // restartLoader drops any earlier loader with this id, so each call fetches a new token.
        LoaderManager.getInstance(this).restartLoader(LOADER_TALBEVO_AUTH_TOKEN, null, this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
        // Any other id gets a bare Loader, which delivers nothing.
        return when (id) {
            LOADER_TALBEVO_AUTH_TOKEN -> TalbevoAuthTokenLoader(requireActivity())
            // The status loader always gets the same fixed arguments, including the passed
            // message.
            LOADER_POST_VALIDATION_STATUS -> ValidationStatusLoader(
                requireActivity(), "0", "0", true, "Passport validation passed."
            )
            else -> Loader(requireContext())
        }
    }

    override fun onLoadFinished(loader: Loader<Any>, data: Any?) {
        // Hidden for either loader before its data is checked.
        UiUtils.hideProgressDialog()
        when (loader.id) {
            LOADER_TALBEVO_AUTH_TOKEN -> onFinishedTalbevoAuth(data as TalbevoTokenResponseModel?)
            // checkNetData gates this step: only a response it accepts moves the screen on to the
            // address page.
            LOADER_POST_VALIDATION_STATUS -> if (checkNetData(requireActivity(), data as SimpleResponseModel?)) {
                (activity as? IdVerification2Activity)?.showAddressFragment()
            }
        }
        // Destroying the loader keeps its result from being delivered again when the fragment
        // reattaches to the LoaderManager, and lets the next restart run fresh.
        LoaderManager.getInstance(this).destroyLoader(loader.id)
    }

    private fun onFinishedTalbevoAuth(data: TalbevoTokenResponseModel?) {
        // A response that checkNetData rejects ends here, and no enrollment starts.
        if (!checkNetData(requireActivity(), data)) return

        try {
            // Builds an enrollment for one passport document, with chip reading not forced, plus
            // the face check, authorized by the fetched token.
            val enrollment = TalbevoBuilder.Enrollment()
                .setToken(data!!.accessToken)
                .add(
                    DocumentBuilder(requireActivity())
                        .setDocumentType(DocumentType.PASSPORT)
                        .enableReading(
                            ReadingConfigurationBuilder()
                                .forceReadingIfSupported(false)
                                .build()
                        )
                        .build()
                )
                .enableFacialRecognition()
                .build(requireActivity())
            startActivityForResult(enrollment, REQ_CODE_ENROLLMENT)
        } catch (ex: Exception) {
            // A failure to build or start the enrollment is only logged; the progress dialog is
            // already hidden, so the page stays as it was.
            Timber.e(ex)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are left to the superclass call above.
        if (requestCode != REQ_CODE_ENROLLMENT) return
        if (resultCode == Activity.RESULT_OK) {
            // The enrollment's result is a token under "data"; without one nothing passed.
            if (data?.getStringExtra("data") != null) {
                UiUtils.showProgressDialog(requireActivity())
                LoaderManager.getInstance(this).restartLoader(LOADER_POST_VALIDATION_STATUS, null, this)
            }
        } else if (data != null) {
            // A cancelled or failed enrollment with no data does nothing; with data, the SDK's
            // session status tells where it failed.
            val sessionStatus = data.getParcelableExtra<SessionStatus>("key_session_status")
            Timber.e("Enrollment failed due to ${sessionStatus?.sessionStatusCode?.message} at ${sessionStatus?.sessionTask?.name}")
            // Shows the SDK's status message, or a generic one if there is none, before going
            // back.
            makeToast(sessionStatus?.sessionStatusCode?.message ?: getString(R.string.something_is_wrong))
            requireActivity().onBackPressed()
        }
    }

    override fun onLoaderReset(loader: Loader<Any>) {}

    companion object {
        /**
         * Loader ids only need to differ within this fragment's LoaderManager; the request code
         * identifies the enrollment's result.
         */
        private const val LOADER_TALBEVO_AUTH_TOKEN = 1
        private const val LOADER_POST_VALIDATION_STATUS = 2
        private const val REQ_CODE_ENROLLMENT = 1002
    }
}
