/*
 * Runs a passport and face enrollment through the Talbevo SDK and reports success back to the
 * calling screen. On create, a progress dialog is shown and a loader is restarted to fetch an auth
 * token. When the token arrives, the dialog is hidden, the data is checked with checkNetData, and
 * the token is used to build the SDK's enrollment intent, which is started for a result. The
 * loader is destroyed after each delivery. If the enrollment result carries a JWT in its "data"
 * extra, this activity finishes with RESULT_OK and an UpdateValidationModel; on failure it shows
 * the SDK's status message and goes back.
 */
package com.milatec.talvadex_android.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.auth0.android.jwt.JWT
import com.google.gson.JsonObject
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.core.checkNetData
import com.milatec.talvadex_android.databinding.ActivityPassportValidationBinding
import com.milatec.talvadex_android.helper.ext.makeToast
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.loaders.talbevo.TalbevoAuthTokenLoader
import com.milatec.talvadex_android.model.UpdateValidationModel
import com.milatec.talvadex_android.model.talbevo.TalbevoTokenResponseModel
import io.talbevo.sdk.core.DocumentBuilder
import io.talbevo.sdk.core.SessionStatus
import io.talbevo.sdk.core.TalbevoBuilder
import io.talbevo.sdk.core.builder.ReadingConfigurationBuilder
import io.talbevo.sdk.core.domain.model.DocumentType
import timber.log.Timber

class PassportValidationActivity : BaseAppCompatActivity(),
    LoaderManager.LoaderCallbacks<Any> {
    private lateinit var binding: ActivityPassportValidationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_passport_validation
        )
        binding.activity = this
        initPassportValidationAuth()
    }

    private fun initPassportValidationAuth() {
        UiUtils.showProgressDialog(this)
        // restartLoader drops any existing loader with this id, so each call starts a new token
        // request instead of reusing a cached result.
        LoaderManager.getInstance(this)
            .restartLoader(LOADER_TALBEVO_AUTH_TOKEN, null, this)
    }

    override fun onCreateLoader(
        id: Int,
        args: Bundle?
    ): Loader<Any> {
        UiUtils.showProgressDialog(this)

        // Any id other than the token loader gets a bare Loader base instance, which does no
        // loading of its own.
        return when (id) {
            LOADER_TALBEVO_AUTH_TOKEN -> {
                TalbevoAuthTokenLoader(this)
            }
            else -> Loader(this)
        }
    }

    override fun onLoadFinished(loader: Loader<Any>, data: Any?) {
        if (loader.id == LOADER_TALBEVO_AUTH_TOKEN) {
            // The cast to a nullable type lets null through, but non-null data of any other type
            // would throw ClassCastException.
            onFinishedTalbevoAuth(data as TalbevoTokenResponseModel?)
        }

        // Destroying the loader once it has delivered means the same token is not delivered again,
        // and the next restart fetches a new one.
        LoaderManager.getInstance(this).destroyLoader(loader.id)
    }

    private fun onFinishedTalbevoAuth(data: TalbevoTokenResponseModel?) {
        UiUtils.hideProgressDialog()
        // When checkNetData returns false, no enrollment starts. Otherwise data is dereferenced
        // with !!; if it were null, that would throw inside the try below and only be logged.
        if (!checkNetData(this, data)) return

        try {
            // Builds an enrollment with one passport document, with forceReadingIfSupported set to
            // false, plus facial recognition; build(this) returns the intent that is launched
            // below.
            val enrollment = TalbevoBuilder.Enrollment()
                .setToken(data!!.accessToken)
                .add(
                    DocumentBuilder(this)
                        .setDocumentType(DocumentType.PASSPORT)
                        .enableReading(
                            ReadingConfigurationBuilder()
                                .forceReadingIfSupported(false)
                                .build()
                        )
                        .build()
                )
                .enableFacialRecognition()
                .build(this)
            startActivityForResult(enrollment, REQ_CODE_UQUDU_ENROLLMENT)
        } catch (ex: Exception) {
            // A failure while building or starting the enrollment is only logged. The progress
            // dialog is already hidden, and the screen stays open without an enrollment.
            Timber.e(ex)
        }
    }

    override fun onLoaderReset(loader: Loader<Any>) {
        loader.reset()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQ_CODE_UQUDU_ENROLLMENT) {
            if (resultCode == RESULT_OK) { // Enrollment succeeded
                if (data != null) {
                    // If the result intent or its "data" token is null, nothing happens and the
                    // activity stays open.
                    val token: String? = data.getStringExtra("data")

                    token?.let {
                        val jwt = JWT(it)
                        // The "data" claim is decoded into a JsonObject only for logging; nothing
                        // from it reaches the result sent back.
                        val jwt1 = jwt.claims["data"]?.asObject(JsonObject::class.java)
                        Timber.v("jwt: $jwt1")
                        makeToast(this, "Passport validation passed")
                        onValidationDone()
                    }
                }
            } else { // Enrollment failed
                // If a failed result arrives with a null intent, no message is shown and the
                // activity stays open.
                data?.let {
                    val sessionStatus =
                        data.getParcelableExtra<SessionStatus>("key_session_status")

                    Timber.e("Enrollment failed due to ${sessionStatus?.sessionStatusCode?.message} at ${sessionStatus?.sessionTask?.name}")
                    makeToast(this,
                        sessionStatus?.sessionStatusCode?.message ?: getString(R.string.something_is_wrong))

                    // Goes back through the dispatcher without calling setResult, so the caller
                    // gets no RESULT_OK.
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }

    private fun onValidationDone() {
        val intent = Intent().apply {
            // Returns a newly built UpdateValidationModel; nothing from the enrollment token is
            // copied into it.
            putExtra("data", UpdateValidationModel())
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    companion object {
        private const val LOADER_TALBEVO_AUTH_TOKEN = 1

        private const val REQ_CODE_UQUDU_ENROLLMENT = 1002
    }
}
