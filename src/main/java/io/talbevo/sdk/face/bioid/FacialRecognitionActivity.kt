/*
 * Reads a face recognition specification, given either alone or inside account recovery data, and
 * makes sure the face cascade classifier file exists in internal storage. It then launches
 * VerificationActivity for a result with request code 1001 and passes the outcome back to its
 * caller. A cancel or any other result finishes this activity, while RESULT_FIRST_USER shows an
 * error dialog that can relaunch verification. Whether the "data" extra is present decides what is
 * forwarded and which analytics category is tracked. The dialog field keeps the dialog currently
 * shown so a new one can replace it.
 */
package io.talbevo.sdk.face.bioid

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import io.talbevo.sdk.R
import io.talbevo.sdk.core.BaseTalbevoActivity
import io.talbevo.sdk.core.AccountRecoveryData
import io.talbevo.sdk.core.analytics.AnalyticsState
import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.TracePage
import io.talbevo.sdk.core.analytics.TraceStatus
import io.talbevo.sdk.core.data.PreferenceStore
import io.talbevo.sdk.core.di.PreferencesModule
import io.talbevo.sdk.core.specifications.FacialRecognitionSpecification
import io.talbevo.sdk.core.utils.Logger
import io.talbevo.sdk.face.bioid.di.ComponentHolder
import io.talbevo.sdk.face.bioid.di.DaggerFaceComponent
import io.talbevo.sdk.face.bioid.ui.VerificationActivity
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject

class FacialRecognitionActivity : BaseTalbevoActivity() {

    private var dialog: AlertDialog? = null

    private lateinit var specification: FacialRecognitionSpecification

    @Inject
    lateinit var sharedPreferences: PreferenceStore

    private var requestData: AccountRecoveryData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The component is built once and shared through ComponentHolder, so later launches reuse
        // it. Injection must run before onResume reads sharedPreferences.
        if (ComponentHolder.component == null)
            ComponentHolder.component = DaggerFaceComponent.builder()
                    .preferencesModule(PreferencesModule())
                    .context(applicationContext)
                    .build()

        ComponentHolder.component?.let {
            it.inject(this)
        }

        if (intent?.extras?.containsKey("data") == true) {
            requestData = intent?.extras?.getParcelable("data")
            // When "data" is present it must carry a non-null specification; otherwise the
            // non-null assertion throws here.
            specification = requestData?.facialRecognitionSpecification!!
        } else {
            // Without "data", the "key_facial_recognition" extra is required; a missing value
            // fails the cast.
            specification = intent?.extras?.getParcelable<FacialRecognitionSpecification>("key_facial_recognition")
                    as FacialRecognitionSpecification
        }

        // Runs only on first creation, so recreating the activity (for example after rotation)
        // neither copies again nor launches a second verification screen.
        if (savedInstanceState == null) {
            // Copy the face cascade classifier from the assets to internal storage once
            try {
                val path = "${applicationContext.filesDir.absolutePath}${File.separator}$CASCADE_FILE_PATH"
                val file = File(path)
                if (!file.exists()) {
                    file.parentFile?.mkdirs()
                    // Copying to a temporary file and renaming it means a copy interrupted partway
                    // never leaves an incomplete file at the final path, so the next first launch
                    // copies again.
                    val tmpFile = File("$path.tmp")
                    applicationContext.assets.open(CASCADE_FILE_PATH).use { inputStream ->
                        FileOutputStream(tmpFile).use { outputStream -> inputStream.copyTo(outputStream) }
                    }
                    tmpFile.renameTo(file)
                }
            } catch (e: Exception) {
                // A failed copy is only logged; verification still starts.
                Logger.logException(FacialRecognitionActivity::class.java.simpleName, e)

            }

            startVerification()
        }
    }

    override fun onResume() {
        super.onResume()

        // Fires on every resume, including each return from the verification screen. The category
        // is ENROLLMENT without the "data" extra and ACCOUNT_RECOVERY with it.
        AnalyticsState.getInstance().track(Trace(
                sessionId = sharedPreferences.getString("key_session_id") ?: "",
                category = if (requestData == null) TraceCategory.ENROLLMENT else TraceCategory.ACCOUNT_RECOVERY,
                event = TraceEvent.VIEW, status = TraceStatus.SUCCESS, page = TracePage.FACE))
    }

    private fun startVerification() {
        val faceVerificationIntent = Intent(applicationContext, VerificationActivity::class.java)
        faceVerificationIntent.putExtra("key_token", getToken())
        // Forwards the same extra key that onCreate read, so VerificationActivity sees the same
        // shape of input.
        if (intent?.extras?.containsKey("data") == true) {
            faceVerificationIntent.putExtra("data", requestData)
        } else {
            faceVerificationIntent.putExtra("key_facial_recognition", specification)
        }
        // Defaults to true when the caller did not set the flag.
        faceVerificationIntent.putExtra("key_secure_window_enabled", intent?.getBooleanExtra("key_secure_window_enabled", true))
        startActivityForResult(faceVerificationIntent, 1001)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancel from the verification screen is passed straight back, keeping any result data
        // it supplied.
        if (requestCode == 1001 && resultCode == Activity.RESULT_CANCELED) {
            if (data != null) {
                setResult(Activity.RESULT_CANCELED, data)
                finish()
            } else {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        } else if (requestCode == 1001 && resultCode == Activity.RESULT_FIRST_USER) {
            // The verification screen reports a retryable error with a message resource id
            val error: Int =
                    data?.getIntExtra("data", R.string.uq_error_something_wrong)
                            ?: R.string.uq_error_something_wrong
            // Retry relaunches verification; Cancel only closes the dialog, leaving this activity
            // open.
            showErrorDialog(error)
        } else {
            // Any other outcome, including an unexpected result code, is reported to the caller as
            // RESULT_OK with the child's data.
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun onBackPressed() {
        // Back never finishes at once. Confirming returns RESULT_CANCELED, and declining keeps the
        // activity open.
        dialog = AlertDialog.Builder(this)
                .setMessage(R.string.uq_error_quit_message)
                .setCancelable(false)
                .setPositiveButton(R.string.uq_yes) { _, _ ->
                    dialog = null
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
                .setNegativeButton(R.string.uq_no) { dialogInterface, _ ->
                    dialog = null
                    dialogInterface.dismiss()
                }
                .show()
    }

    fun showErrorDialog(error: Int) {
        // Closes a dialog that is still showing, such as the quit prompt, so only one dialog is
        // tracked and visible.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
            dialog = null
        }

        dialog = AlertDialog.Builder(this)
                .setMessage(error)
                .setCancelable(false)
                .setPositiveButton(R.string.uq_retry) { _, _ ->
                    dialog = null
                    startVerification()
                }
                .setNegativeButton(R.string.uq_cancel) { dialogInterface, _ ->
                    dialog = null
                    dialogInterface.dismiss()
                }
                .show()
    }

    companion object {
        /**
         * The same relative path names both the asset and the copy under filesDir, for example
         * filesDir/uq_face/uq_cascade_frontalface.xml.
         */
        val CASCADE_FILE_PATH: String = "uq_face" + File.separator + "uq_cascade_frontalface.xml"
    }
}
