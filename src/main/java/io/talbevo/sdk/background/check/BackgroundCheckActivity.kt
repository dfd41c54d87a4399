/*
 * Shows a consent screen before a background check and reports the user's choice to the caller
 * through the activity result. onCreate creates or reuses the shared DI component, injects the
 * preference store and view-model factory, reads the BackgroundCheckSpecification from the intent,
 * and wires up the buttons. Tapping the first button posts LOADING to the view model's status
 * LiveData, runs the interactor on Dispatchers.IO in the view model's scope, then posts DONE or
 * ERROR, and handleStatus reacts to each step on the main thread. A declined check ends with
 * RESULT_FIRST_USER, a confirmed exit with RESULT_CANCELED and a finished check with RESULT_OK.
 */
package io.talbevo.sdk.background.check

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import io.talbevo.sdk.R
import io.talbevo.sdk.background.check.di.BackgroundCheckComponentHolder
import io.talbevo.sdk.background.check.di.BackgroundCheckComponentImpl
import io.talbevo.sdk.background.check.domain.interactors.BackgroundCheckInteractor
import io.talbevo.sdk.core.BaseTalbevoActivity
import io.talbevo.sdk.core.analytics.AnalyticsState
import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.TracePage
import io.talbevo.sdk.core.analytics.TraceStatus
import io.talbevo.sdk.core.data.PreferenceStore
import io.talbevo.sdk.core.di.PreferencesModule
import io.talbevo.sdk.core.network.NetworkErrorHandler
import io.talbevo.sdk.core.specifications.BackgroundCheckSpecification
import io.talbevo.sdk.core.utils.Logger
import io.talbevo.sdk.core.utils.Status
import io.talbevo.sdk.core.utils.Step
import io.talbevo.sdk.core.view.custom.CustomProgressDialog
import io.talbevo.sdk.databinding.ActivityBackgroundCheckBinding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * BackgroundCheckActivity is activity which shows a screen before starting a background check. Consent from the user
 * is needed before the background check is started.
 */
class BackgroundCheckActivity : BaseTalbevoActivity() {

    /**
     * Nullable, but it is set in onCreate before any click or status callback can run, which the
     * later !! accesses rely on.
     */
    var binding: ActivityBackgroundCheckBinding? = null

    @Inject
    lateinit var sharedPreferences: PreferenceStore

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: BackgroundCheckViewModel

    lateinit var backgroundCheckConfiguration: BackgroundCheckSpecification

    /**
     * Tracks a page view on every resume, so coming back from another screen tracks it again; a
     * missing session id falls back to an empty string.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsState.getInstance().track(Trace(
            sharedPreferences.getString("key_session_id") ?: "",
            TraceCategory.ENROLLMENT,
            TraceEvent.VIEW,
            TraceStatus.SUCCESS,
            TracePage.BACKGROUND_CHECK
        ))
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The component is created only on the first launch and then kept in the holder, so later
        // launches reuse it; injection happens before viewModelFactory is read below.
        if (BackgroundCheckComponentHolder.component == null) BackgroundCheckComponentHolder.component = BackgroundCheckComponentImpl(PreferencesModule(), applicationContext)

        BackgroundCheckComponentHolder.component?.let {
            it.inject(this)

        }

        super.onCreate(savedInstanceState)

        binding = ActivityBackgroundCheckBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        viewModel = ViewModelProvider(this, viewModelFactory).get(BackgroundCheckViewModel::class.java)

        // The toolbar back button goes through onBackPressed, so it shows the same exit
        // confirmation as the system back key.
        val btnBack = findViewById<View>(R.id.toolbar).findViewById<ImageButton>(R.id.btnBack)
        btnBack.setOnClickListener {
            onBackButtonClicked(it)
        }

        val specification = intent?.getParcelableExtra<BackgroundCheckSpecification>("key_background_check")

        // If the extra is missing, this throws, so callers must pass the specification under
        // "key_background_check".
        backgroundCheckConfiguration = specification!!

        // When enabled is set, the decline button is hidden and the first button shows the
        // continue text, which leaves only the continue path.
        if (backgroundCheckConfiguration.enabled) {
            binding!!.secondButton.visibility = View.GONE
            binding!!.firstButton.setText(R.string.uq_bg_check_continue)
        }

        binding!!.secondButton.setOnClickListener {
            showDeclineDialog(it)
        }

        binding!!.firstButton.setOnClickListener {
            startCheck(it)
        }

        // With the activity as owner, status changes are delivered only while it is started, and
        // observation ends when it is destroyed.
        viewModel.status.observe(this, {
            handleStatus(it)
        })

    }

    /**
     * Maps each step to the UI: LOADING records a start trace and shows the progress dialog, DONE
     * returns RESULT_OK, and ERROR logs the exception and passes it to NetworkErrorHandler while
     * the activity stays open.
     */
    private fun handleStatus(status: Status) {

        when (status.step) {
            Step.LOADING -> {

                AnalyticsState.getInstance().track(Trace(
                    sharedPreferences.getString("key_session_id") ?: "",
                    TraceCategory.ENROLLMENT,
                    TraceEvent.START,
                    TraceStatus.SUCCESS,
                    TracePage.BACKGROUND_CHECK
                ))

                CustomProgressDialog.showProgressDialog(supportFragmentManager, getString(R.string.uq_bg_check_sending_status))
            }
            Step.DONE -> {
                setResult(Activity.RESULT_OK)
                finish()
                CustomProgressDialog.dismissProgressDialog(supportFragmentManager)
            }
            Step.ERROR -> {
                CustomProgressDialog.dismissProgressDialog(supportFragmentManager)
                // Every ERROR status is built with a non-null error in startCheck, which both !!
                // uses depend on.
                Logger.logException(javaClass.name, status.error!!)
                NetworkErrorHandler(applicationContext).handleError(this, status.error!!, true)
            }
        }

    }

    private fun showDeclineDialog(view: View) {

        AlertDialog.Builder(this)
            .setMessage(R.string.uq_bg_check_error_decline)
            .setPositiveButton(R.string.uq_bg_check_decline) { di: DialogInterface, _: Int -> confirmDecline(di) }
            .setNegativeButton(R.string.uq_bg_check_cancel) { di: DialogInterface, _: Int -> di.dismiss() }
            .show()

    }

    private fun confirmDecline(di: DialogInterface) {
        // RESULT_FIRST_USER lets the caller tell an explicit decline apart from a plain cancel.
        setResult(Activity.RESULT_FIRST_USER)
        finish()
    }

    /**
     * The configuration values are read on the main thread, and LOADING is posted before launching
     * so the progress dialog appears before the request runs.
     */
    private fun startCheck(view: View) {

        val token = getToken()
        val dossier = backgroundCheckConfiguration.backgroundCheckType
        val retry = backgroundCheckConfiguration.retryEnabled

        viewModel.status.postValue(Status(Step.LOADING, null))

        // postValue is needed because DONE and ERROR are posted from an IO thread; any Exception
        // from execute becomes an ERROR status rather than escaping the coroutine.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            try {
                viewModel.putBackgroundCheckStatus.execute(
                    BackgroundCheckInteractor.Params(
                        token, dossier, retry
                    )
                )
                viewModel.status.postValue(Status(Step.DONE, null))
            } catch (e: Exception) {
                viewModel.status.postValue(Status(Step.ERROR, error = e))
            }

        }
    }

    /**
     * Back never leaves directly; only the Yes button finishes the activity, and No just closes
     * the dialog.
     */
    override fun onBackPressed() {
        AlertDialog.Builder(this)
            .setMessage(R.string.uq_bg_check_error_exit)
            .setPositiveButton(R.string.uq_yes) { di: DialogInterface, _: Int -> confirmExit(di) }
            .setNegativeButton(R.string.uq_no) { di: DialogInterface, _: Int -> di.dismiss() }
            .show()
    }

    private fun confirmExit(di: DialogInterface) {
        di.dismiss()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun onBackButtonClicked(view: View) {
        this.onBackPressed()
    }
}
