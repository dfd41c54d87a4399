/*
 * Runs account recovery by starting a face activity through an implicit action built from the
 * app's package name. It stores the nonce and session id in preferences so that results can be
 * traced under that session. On OK it records completion traces and passes the face result back
 * unchanged. On cancel it maps the returned error to a SessionStatus, traces the failure and
 * returns the status in "key_session_status". When the activity is finally destroyed, it blanks
 * both stored keys.
 */
package io.talbevo.sdk.core

import android.content.Intent
import android.os.Bundle

import io.talbevo.sdk.R
import io.talbevo.sdk.core.analytics.AnalyticsState
import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.TracePage
import io.talbevo.sdk.core.analytics.TraceStatus
import io.talbevo.sdk.core.analytics.TraceStatusCode
import io.talbevo.sdk.core.data.PreferenceStore
import io.talbevo.sdk.core.di.ComponentHolder
import io.talbevo.sdk.core.di.CoreComponent
import io.talbevo.sdk.core.di.PreferencesModule
import io.talbevo.sdk.core.network.ErrorStatus

import javax.inject.Inject

class AccountRecoveryActivity: BaseTalbevoActivity() {

    /**
     * This is assigned by hand in onCreate from the shared component's provider. If it is unset,
     * the reads in onActivityResult and onDestroy throw.
     */
    @Inject
    lateinit var sharedPreference: PreferenceStore

    /**
     * Only OK and CANCELED are handled. Any other result code does nothing and leaves the activity
     * open. The request code is not checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> {
                // Two success traces are sent: COMPLETE on the FACE page, then FINISH with no
                // page. A missing session id is sent as an empty string.
                AnalyticsState.tracingExecutor.execute(
                    Trace(
                        sharedPreference.getString("key_session_id") ?: "",
                        TraceCategory.ACCOUNT_RECOVERY,
                        TraceEvent.COMPLETE,
                        TraceStatus.SUCCESS,
                        TracePage.FACE
                    )
                )
                AnalyticsState.tracingExecutor.execute(
                    Trace(
                        sharedPreference.getString("key_session_id") ?: "",
                        TraceCategory.ACCOUNT_RECOVERY,
                        TraceEvent.FINISH,
                        TraceStatus.SUCCESS
                    )
                )
                // The face activity's intent is forwarded as is.
                setResult(RESULT_OK, data)
                finish()
            }
            RESULT_CANCELED -> {
                val resultIntent = Intent()
                val traceStatusCode: TraceStatusCode
                val traceDescription: String
                val sessionStatus: SessionStatus
                // A cancel with no intent counts as a user cancel.
                if (data == null) {
                    traceStatusCode = TraceStatusCode.USER_CANCEL
                    traceDescription = "User cancelled the process"
                    sessionStatus = SessionStatus(SessionStatusCode.USER_CANCEL, SessionTask.FACE)
                    // The message lives on the enum constant itself, so every holder of
                    // USER_CANCEL sees this text until it is written again.
                    sessionStatus.sessionStatusCode.message = getString(ErrorStatus.USER_CANCELLED.messageResId)
                } else {
                    // A missing extra or one of another type is treated as an unexpected error.
                    val errorResponseCode = data.getSerializableExtra("key_error") as? ErrorStatus ?: ErrorStatus.UNEXPECTED_ERROR
                    // FORBIDDEN maps to SESSION_EXPIRED and FACE_RECOGNITION_FAILED maps to the
                    // too-many-attempts code. Every other error, including the fallback, maps to
                    // UNEXPECTED_ERROR.
                    when (errorResponseCode) {
                        ErrorStatus.FORBIDDEN -> {
                            traceStatusCode = TraceStatusCode.SESSION_EXPIRED
                            sessionStatus = SessionStatus(SessionStatusCode.SESSION_EXPIRED, SessionTask.FACE)
                        }
                        ErrorStatus.FACE_RECOGNITION_FAILED -> {
                            traceStatusCode = TraceStatusCode.FACE_RECOGNITION_TOO_MANY_ATTEMPTS
                            sessionStatus = SessionStatus(SessionStatusCode.SESSION_INVALIDATED_FACE_RECOGNITION_TOO_MANY_ATTEMPTS, SessionTask.FACE)
                        }
                        else -> {
                            traceStatusCode = TraceStatusCode.UNEXPECTED_ERROR
                            sessionStatus = SessionStatus(SessionStatusCode.UNEXPECTED_ERROR, SessionTask.FACE)
                        }
                    }
                    // Even in the fallback branch, the description uses that error's own message
                    // resource, so a specific text can travel with the UNEXPECTED_ERROR code.
                    traceDescription = getString(errorResponseCode.messageResId)
                    sessionStatus.sessionStatusCode.message = getString(errorResponseCode.messageResId)
                }
                // A single FAILURE trace is sent, carrying the mapped status code and the
                // description.
                AnalyticsState.tracingExecutor.execute(
                    Trace(
                        sharedPreference.getString("key_session_id") ?: "",
                        TraceCategory.ACCOUNT_RECOVERY,
                        TraceEvent.FINISH,
                        TraceStatus.FAILURE,
                        TracePage.FACE,
                        traceStatusCode,
                        traceDescription
                    )
                )

                resultIntent.putExtra("key_session_status", sessionStatus)
                setResult(RESULT_CANCELED, resultIntent)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applicationContext?.let {
            // The core component is built once and shared through ComponentHolder; later
            // activities reuse it rather than building a new one.
            if (ComponentHolder.component == null) {
                ComponentHolder.component = CoreComponent(PreferencesModule(), it)
            }
            ComponentHolder.component?.let { component ->
                sharedPreference = with(component as CoreComponent) { PreferenceStore(sharedPreferencesProvider.get()) }
            }
        }
        setContentView(R.layout.uq_core_activity_talbevo)

        // If this extra is missing, the face activity is still started, with null data and the
        // secure window flag set to false.
        val data = intent?.getParcelableExtra<AccountRecoveryData?>("data")

        val packageName = applicationContext.packageName

        val intent = Intent().apply {
            action = "$packageName.io.talbevo.sdk.face"
            putExtra("data", data)
            putExtra("key_token", getToken())
            // This is true only when data exists and secureWindowDisabled is false. It inverts the
            // caller's "disabled" flag into an "enabled" one.
            putExtra("key_secure_window_enabled", data?.secureWindowDisabled == false)
        }
        // Both keys are stored before the face activity returns, so the traces in onActivityResult
        // can read the session id.
        if (data != null) {
            sharedPreference.putString("key_nonce", data.nonce)
            sharedPreference.putString("key_session_id", data.sessionId)
        }
        // After recreation a launch is already pending and its result still arrives, so the
        // activity is started only on first creation to avoid a second launch.
        if (savedInstanceState == null) {
            startActivityForResult(intent, 101)
        }
    }

    /**
     * On a configuration change the values are kept, because the recreated activity skips the
     * relaunch and still needs the session id for its traces.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Both keys are blanked on final destroy so a later session cannot reuse this session's nonce or
        // id.
        if (!isChangingConfigurations) {
            sharedPreference.putString("key_nonce", "")
            sharedPreference.putString("key_session_id", "")
        }
    }
}
