/*
 * Hosts the scanner navigation graph and turns statuses published through ScannerSharedState into
 * navigation. onCreate builds the DI component if the holder has none, injects the fields and sets
 * the graph with the intent's Document. When no help page is shown, or help is skipped, it also
 * registers itself through notifyListener, which replays the current status at once. onError sends
 * START to the progress dialog and PERMISSION_ERROR to a permission screen, each chosen by the
 * current destination, and handles ERROR with a toast, tracking and a cancelled finish. onResume
 * re-inits the SDK unless the status is DONE and logs a scan page view; onDestroy clears the
 * shared listener.
 */
package io.talbevo.sdk.scanner.view

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import io.talbevo.sdk.R
import io.talbevo.sdk.core.BaseTalbevoActivity
import io.talbevo.sdk.core.TalbevoSDK
import io.talbevo.sdk.core.analytics.AnalyticsState
import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.TracePage
import io.talbevo.sdk.core.analytics.TraceStatus
import io.talbevo.sdk.core.data.PreferenceStore
import io.talbevo.sdk.core.domain.Tracker
import io.talbevo.sdk.core.domain.model.Document
import io.talbevo.sdk.core.utils.Logger
import io.talbevo.sdk.core.utils.ToastUtils
import io.talbevo.sdk.core.view.custom.HelpDirections
import io.talbevo.sdk.core.di.PreferencesModule
import io.talbevo.sdk.scanner.di.ScannerComponent2
import io.talbevo.sdk.scanner.di.ScannerComponentHolder
import io.talbevo.sdk.scanner.utils.ScannerSharedState
import io.talbevo.sdk.scanner.utils.ScannerSharedState.ScanErrorCode
import javax.inject.Inject

/**
 * Hosts the document scanning navigation flow.
 */
internal class ScannerActivity : BaseTalbevoActivity(), ScanErrorListener {

    /**
     * Assigned in onCreate from the container view; any use before onCreate throws because the
     * property is lateinit.
     */
    lateinit var navController: NavController

    @Inject
    lateinit var errorLogger: Tracker

    @Inject
    lateinit var sharedPreferences: PreferenceStore

    /**
     * Read in onCreate from the "key_document" extra with !!, so starting the activity without
     * that extra throws there.
     */
    lateinit var document: Document

    override fun onBackPressed() {
        // Default back handling, which can pop the navigation stack, applies only on the edit
        // details screen or while the help page is enabled; everywhere else back cancels and
        // closes the scanner.
        if (navController.currentDestination?.id == R.id.edit_details_fragment || document.isHelpPageVisible) {
            super.onBackPressed()
        } else {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onError(status: ScanErrorCode, throwable: Throwable?) {
        Logger.logInfo(
            message = "listener invoked with status $status"
        )
        when (status) {
            ScanErrorCode.START -> {
                // Each destination has its own action id, so the action is picked by where the
                // user is: the camera uses its own action and any other destination is treated as
                // the help screen.
                when (navController.currentDestination?.id) {
                    R.id.camera_fragment -> {
                        navController.navigate(ActionOnlyNavDirections(R.id.action_camera_to_progress_dialog))
                    }
                    else -> {
                        navController.navigate(ActionOnlyNavDirections(R.id.action_help_to_progress_dialog))
                    }
                }
            }

            ScanErrorCode.PERMISSION_ERROR -> {
                // Three origins are distinguished here: the progress dialog, the camera and, by
                // default, the help screen.
                when (navController.currentDestination?.id) {
                    R.id.progress_dialog_fragment -> navController.navigate(
                        ActionOnlyNavDirections(R.id.action_dialog_to_permission)
                    )
                    R.id.camera_fragment -> navController.navigate(
                        ActionOnlyNavDirections(R.id.action_camera_to_permissions)
                    )
                    else -> navController.navigate(
                        ActionOnlyNavDirections(R.id.action_help_to_permission)
                    )
                }
            }

            ScanErrorCode.ERROR -> {
                // An ERROR status ends the flow: the user sees a toast, the exception is logged
                // and tracked with its stack trace, and the caller receives RESULT_CANCELED.
                ToastUtils.showToast(applicationContext, R.string.uq_error_something_wrong)
                Logger.logException(
                    ScannerActivity::class.java.name,
                    throwable!!
                )
                errorLogger.track(
                    getToken(),
                    Log.getStackTraceString(throwable),
                    "Model loading failed"
                )
                setResult(Activity.RESULT_CANCELED)
                finish()
                Logger.logInfo(
                    message = "ml listener set and status is ${ScannerSharedState.status}"
                )
                ScannerSharedState.listener = null
                if (ScannerSharedState.status == ScanErrorCode.ERROR) {
                    ScannerSharedState.listener?.onError(
                        ScanErrorCode.ERROR,
                        ScannerSharedState.lastError
                    )
                } else {
                    ScannerSharedState.listener?.onError(ScannerSharedState.status, null)
                }
            }

            else -> {}
        }
    }

    /**
     * A cancelled result closes the scanner; any other result registers this activity so it
     * receives the current status.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_CANCELED) {
            finish()
        } else {
            Logger.logInfo(message = "setting ml listener")
            notifyListener()
        }
    }

    /**
     * Registering and replaying together means a status set before registration is not lost. For
     * example, a stored ERROR status leads to onError(ERROR, lastError), and from there to the
     * toast and finish; a START status passes null and opens the progress dialog.
     */
    fun notifyListener() {
        Logger.logInfo(
            message = "ml listener set and status is ${ScannerSharedState.status}"
        )
        ScannerSharedState.listener = this
        if (ScannerSharedState.status == ScanErrorCode.ERROR) {
            ScannerSharedState.listener?.onError(
                ScanErrorCode.ERROR,
                ScannerSharedState.lastError
            )
        } else {
            ScannerSharedState.listener?.onError(ScannerSharedState.status, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The component is created once and kept in the holder, so later activity instances reuse
        // it.
        if (ScannerComponentHolder.component == null) {
            ScannerComponentHolder.component = ScannerComponent2(PreferencesModule(), applicationContext)
        }
        // Injection runs before super.onCreate so the injected fields are already set when the
        // base class's onCreate runs.
        ScannerComponentHolder.component?.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.uq_scan_activity_scanner)
        navController = Navigation.findNavController(this, R.id.container)

        document = intent?.extras?.getParcelable<Document>("key_document")!!
        // The graph is set with a "document" argument so that its start destination receives the
        // same Document.
        findNavController(R.id.container).setGraph(
            R.xml.nav_graph,
            Bundle().apply { putParcelable("document", document) }
        )
        // When the graph starts on the progress dialog and help is enabled, the user is moved to
        // the help screen first.
        when (navController.currentDestination?.id) {
            R.id.progress_dialog_fragment -> {
                // Makes sure you return to help screen
                if (document.isHelpPageVisible) navController.navigate(
                    HelpDirections(
                        document
                    )
                )
            }
        }

        // With help enabled and not skipped, notifyListener is reached in this class only through
        // onActivityResult.
        if (!document.isHelpPageVisible || intent?.extras?.getBoolean("key_skip_help") == true) {
            notifyListener()
        }
    }

    override fun onResume() {
        super.onResume()
        // The SDK is initialized again on every resume until the scan reports DONE.
        if (ScannerSharedState.status != ScanErrorCode.DONE) {
            TalbevoSDK.init(applicationContext)
        }

        // A SCAN view trace is sent on each resume, so returning to the activity logs another
        // view.
        AnalyticsState.getInstance().track(
            Trace(
                sessionId = getSessionId(),
                category = TraceCategory.ENROLLMENT,
                event = TraceEvent.VIEW,
                status = TraceStatus.SUCCESS,
                page = TracePage.SCAN,
                documentType = document.documentType
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        Logger.logInfo(
            message = "ml listener set and status is ${ScannerSharedState.status}"
        )
        // Clearing the shared listener stops statuses from reaching this destroyed activity.
        ScannerSharedState.listener = null
        if (ScannerSharedState.status == ScanErrorCode.ERROR) {
            ScannerSharedState.listener?.onError(
                ScanErrorCode.ERROR,
                ScannerSharedState.lastError
            )
        } else {
            ScannerSharedState.listener?.onError(ScannerSharedState.status, null)
        }
    }

    fun getSessionId(): String {
        // Returns an empty string when no session id is stored.
        return sharedPreferences.getString("key_session_id") ?: ""
    }

    fun hideSystemUi() {
        // API 30 and newer use WindowInsetsController; older versions fall back to the deprecated
        // system UI visibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.let { controller ->
                controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                // Hidden bars reappear briefly on a swipe and then hide again.
                controller.systemBarsBehavior =
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    fun showSystemUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Restores the normal inset fitting that hideSystemUi turned off before showing the
            // bars again.
            window.setDecorFitsSystemWindows(true)
            window.insetsController?.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
        } else window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }
}
