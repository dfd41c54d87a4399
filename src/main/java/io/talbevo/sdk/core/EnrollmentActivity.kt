/*
 * Runs an identity-enrollment session as a chain of child activities: each queued document is
 * scanned and may then be read over NFC, followed by an optional face step, an optional background
 * check and a result fetch. Every step is started with startActivityForResult. onActivityResult
 * uses the request code (101 scan, 102 read, 103 face, 104 background check) to pick the next
 * step, so proceedToNextStep, readDocument and onActivityResult call one another instead of
 * looping. documentList, lastDocument, scanData, faceCompleted and currentTask record where the
 * session stands. ResultViewModel's status and infoLiveData drive the progress dialog, the retry
 * prompt and the final result.
 */
package io.talbevo.sdk.core

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.nfc.NfcManager
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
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
import io.talbevo.sdk.core.di.ViewModelFactory
import io.talbevo.sdk.core.domain.model.Document
import io.talbevo.sdk.core.domain.model.DocumentType
import io.talbevo.sdk.core.exceptions.ReaderNotSupportedException
import io.talbevo.sdk.core.network.ErrorStatus
import io.talbevo.sdk.core.network.NetworkErrorHandler
import io.talbevo.sdk.core.utils.Logger
import io.talbevo.sdk.core.utils.Status
import io.talbevo.sdk.core.utils.Step
import io.talbevo.sdk.core.view.custom.CustomProgressDialog
import java.util.Collections
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EnrollmentActivity : BaseTalbevoActivity() {

    /**
     * Marked for injection but assigned by hand in onCreate from the shared CoreComponent, which
     * must happen before the ViewModelProvider call there.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: ResultViewModel

    /**
     * Also assigned by hand in onCreate; it holds the session keys that onCreate writes and
     * onDestroy blanks.
     */
    @Inject
    lateinit var sharedPreference: PreferenceStore

    private lateinit var enrollment: EnrollmentData
    /**
     * Documents still to scan. proceedToNextStep removes them from the front, so they are
     * processed in the order the enrollment lists them.
     */
    private lateinit var documentList: ArrayList<Document>
    /**
     * The document being scanned or read. startScanner sets it, and it is cleared once its reading
     * step finishes or is skipped, which makes the next readDocument call fall through to
     * proceedToNextStep.
     */
    private var lastDocument: Document? = null
    /**
     * Lets the face step run at most once, because proceedToNextStep is entered again after each
     * later step.
     */
    private var faceCompleted = false
    /**
     * Output of the last successful scan. readDocument looks up "issuer", "documentCode" and
     * "chipAvailable" in it and passes the whole map on to the reader.
     */
    private var scanData = HashMap<String, Any>()

    /**
     * The step currently running in a child activity. onActivityResult turns it into the analytics
     * page, and it is stored in every SessionStatus sent back to the caller.
     */
    private var currentTask = SessionTask.SCAN

    /**
     * Reacts to ResultViewModel.status. LOADING shows a modal progress dialog. ERROR removes that
     * dialog and passes the error to NetworkErrorHandler, showing the retry prompt only when the
     * handler returns null. Other steps are ignored here.
     */
    private fun onViewStateChanged(status: Status) {
        if (status.step == Step.LOADING) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            val title = getString(R.string.uq_fetching_result)
            // Removing any earlier "dialog" fragment in the same transaction keeps at most one
            // progress dialog on screen when LOADING is posted again, for example after Retry.
            val prev = supportFragmentManager.findFragmentByTag("dialog")
            if (prev != null) {
                fragmentTransaction.remove(prev)
            }
            fragmentTransaction.addToBackStack(null)

            val newFragment = CustomProgressDialog()
            val bundle = Bundle()
            bundle.putString("title", title)
            newFragment.arguments = bundle
            newFragment.isCancelable = false
            newFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_AppCompat_Light)

            fragmentTransaction.add(newFragment, "dialog")
            // A static reference lets the ERROR branch dismiss this dialog directly.
            CustomProgressDialog.instance = newFragment
            // commitAllowingStateLoss lets the dialog be added even when the status changes after
            // onSaveInstanceState; a plain commit would throw IllegalStateException there.
            fragmentTransaction.commitAllowingStateLoss()
        } else if (status.step == Step.ERROR) {
            // The ERROR step is expected to carry an error; the non-null assertion throws if it
            // does not.
            Logger.logException(javaClass.name, status.error!!)
            val fm = supportFragmentManager

            CustomProgressDialog.instance?.dismiss()
            CustomProgressDialog.instance = null
            val fragmentTransaction = fm.beginTransaction()
            val prev = fm.findFragmentByTag("dialog")
            if (prev != null) {
                fragmentTransaction.remove(prev).commit()
            }

            val handler = NetworkErrorHandler(applicationContext)
            val errorMsg = handler.handleError(this, status.error!!, true)
            // A null message means the handler showed nothing, so the user is asked to retry or
            // quit instead.
            if (errorMsg == null) {
                showRetryDialog()
            }
        }
    }

    private fun onQuitClicked(dialog: DialogInterface?, which: Int) {
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * Retry re-runs only the result fetch, because the capture steps have already finished by the
     * time a result is requested.
     */
    private fun onRetryClicked(dialog: DialogInterface?, which: Int) {
        requestResult()
    }

    /**
     * The dialog cannot be cancelled, so the user must choose Retry (requestResult again) or Quit
     * (RESULT_CANCELED with no data).
     */
    private fun showRetryDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.uq_error_retry)
            .setCancelable(false)
            .setPositiveButton(R.string.uq_retry) { dialog, which -> onRetryClicked(dialog, which)}
            .setNegativeButton(R.string.uq_quit) { dialog, which -> onQuitClicked(dialog, which) }
            .show()
    }

    /**
     * Starts the scanner for one document with request code 101. skipHelp is true only when
     * rescanning after a chip mismatch, and the secure-window flag is the inverse of
     * enrollment.secureWindowDisabled.
     */
    fun startScanner(document: Document, skipHelp: Boolean) {
        currentTask = SessionTask.SCAN
        lastDocument = document
        val data = Bundle().apply {
            putParcelable("key_document", document)
            putString("key_token", enrollment.authorizationToken)
            putBoolean("key_secure_window_enabled", !enrollment.secureWindowDisabled)
            putBoolean("key_skip_help", skipHelp)
        }
        // The action is the host app's package name plus a fixed suffix, so the embedding app must
        // declare the scanner. SINGLE_TOP avoids stacking a second copy if one is already on top.
        val intent = Intent(applicationContext.packageName + ".io.talbevo.sdk.scanner").apply {
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            putExtras(data)
        }
        startActivityForResult(intent, 101)
    }

    /**
     * Starts NFC reading of lastDocument when it has a reading configuration and the device has an
     * NFC adapter; otherwise it clears lastDocument and calls proceedToNextStep. Branches that
     * skip reading clear lastDocument and call this method again, so the second call always lands
     * in the else branch.
     */
    fun readDocument() {
        val activeDocument = lastDocument

        if (activeDocument != null &&
            activeDocument.readingConfiguration != null &&
            ((applicationContext
                .getSystemService(Context.NFC_SERVICE) as NfcManager).defaultAdapter != null)
        ) {
            currentTask = SessionTask.READING
            val readingConfiguration = activeDocument.readingConfiguration!!
            // CountriesLoader fills countries asynchronously from onCreate. If the data has not
            // arrived yet, or the issuer is missing, country is null and a passport is treated as
            // readable.
            val country = viewModel.countries.value?.get(scanData["issuer"] as? String)

            val documentType = activeDocument.documentType

            if (documentType == DocumentType.PASSPORT || documentType == DocumentType.NLD_DL) {
                // Passports depend on the issuing country's chip support; other documents report it in the scan data
                val notSupported = if (documentType == DocumentType.PASSPORT) {
                    // Worked cases: readEnabled false gives true; readEnabled true with a
                    // passportType that does not contain the scanned documentCode gives true; no
                    // country entry gives false. For NLD_DL only an explicit chipAvailable of
                    // false counts, and a missing key does not.
                    if (country?.readEnabled == false) {
                        true
                    } else {
                        (country != null && country.readEnabled && country.passportType != null)
                            && !country.passportType!!.contains(scanData["documentCode"])
                    }
                } else {
                    scanData["chipAvailable"] == false
                }

                if (notSupported) {
                    // With MRZ enabled, an unreadable chip ends the whole session as invalidated.
                    // Without it, only the reading step is skipped and the session goes on.
                    if (readingConfiguration.mrzEnabled) {
                        AnalyticsState.getInstance().track(
                            Trace(
                                sessionId = enrollment.sessionId,
                                category = TraceCategory.ENROLLMENT,
                                event = TraceEvent.FINISH,
                                status = TraceStatus.FAILURE,
                                page = TracePage.READ,
                                statusCode = TraceStatusCode.READ_NFC_DOCUMENT_NOT_SUPPORTED,
                                message = getString(ErrorStatus.READING_NOT_SUPPORTED.messageResId),
                                documentType = activeDocument.documentType
                            )
                        )
                        val sessionStatus = SessionStatus(
                            sessionStatusCode = SessionStatusCode.SESSION_INVALIDATED_READING_NOT_SUPPORTED,
                            sessionTask = currentTask
                        )
                        // The message is written onto the status code object, so the caller
                        // receives readable text along with the code.
                        sessionStatus.sessionStatusCode.apply {
                            message = getString(ErrorStatus.READING_NOT_SUPPORTED.messageResId)
                        }
                        val data = Intent().apply {
                            putExtra("key_session_status", sessionStatus)
                        }
                        setResult(RESULT_CANCELED, data)
                        finish()
                        return
                    } else {
                        AnalyticsState.getInstance().track(
                            Trace(
                                sessionId = enrollment.sessionId,
                                category = TraceCategory.ENROLLMENT,
                                event = TraceEvent.SKIP,
                                status = TraceStatus.SUCCESS,
                                page = TracePage.READ,
                                statusCode = TraceStatusCode.READ_NFC_DOCUMENT_NOT_SUPPORTED,
                                documentType = activeDocument.documentType
                            )
                        )
                        // Clearing lastDocument makes the recursive call take the else branch,
                        // which moves to proceedToNextStep without another trace because
                        // activeDocument is null there.
                        lastDocument = null
                        readDocument()
                        return
                    }
                }
            }

            val packageName = applicationContext.packageName
            // Each supported document type maps to its own reader action. Any other type that has
            // a reading configuration raises ReaderNotSupportedException, which propagates out of
            // this method.
            var packageString = when (documentType) {
                DocumentType.PASSPORT -> ".io.talbevo.sdk.reader.passport"
                DocumentType.UAE_ID -> ".io.talbevo.sdk.reader.uae.id"
                DocumentType.OMN_ID -> ".io.talbevo.sdk.reader.oman.id"
                DocumentType.NLD_DL -> ".io.talbevo.sdk.reader.nld.dl"
                else -> throw ReaderNotSupportedException(applicationContext.getString(R.string.uq_error_reader_unavailable))
            }

            val data = Bundle().apply {
                putParcelable("key_document", activeDocument)
                // The scanner's map is forwarded so the reader can use the scanned fields.
                putSerializable("data", scanData)
                putString("key_token", enrollment.authorizationToken)
                putBoolean("key_secure_window_enabled", !enrollment.secureWindowDisabled)
            }
            val intent = Intent(packageName + packageString).apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                putExtras(data)
            }

            // resolveActivity returns null when the host app declares no matching reader. Reading
            // is then skipped the same way as for an unsupported chip, but without a trace.
            if (intent.resolveActivity(packageManager) != null) {
                startActivityForResult(intent, 102)
                return
            }
            lastDocument = null
            readDocument()

        } else {
            // Only a document that needed reading but found no NFC adapter is traced as
            // READ_NFC_UNAVAILABLE; a missing document or reading configuration moves on with no
            // trace.
            if (activeDocument != null &&
                activeDocument.readingConfiguration != null &&
                ((applicationContext
                    .getSystemService(Context.NFC_SERVICE) as NfcManager).defaultAdapter == null)
            ) {
                AnalyticsState.getInstance().track(
                    Trace(
                        sessionId = enrollment.sessionId,
                        category = TraceCategory.ENROLLMENT,
                        event = TraceEvent.SKIP,
                        status = TraceStatus.SUCCESS,
                        page = TracePage.READ,
                        statusCode = TraceStatusCode.READ_NFC_UNAVAILABLE,
                    )
                )
            }
            lastDocument = null
            proceedToNextStep()
        }
    }

    /**
     * Sets the view model to LOADING, which shows the progress dialog through observeViewModel,
     * then runs ResultLoader on the IO dispatcher in viewModelScope. The authorization token is
     * what gets passed as the loader's session id.
     */
    fun requestResult() {
        val sessionId = enrollment.authorizationToken
        // postValue queues delivery to the main thread, so observers see LOADING after this method
        // returns.
        viewModel.status.postValue(Status(Step.LOADING, null))
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            ResultLoader(viewModel, sessionId).load()
        }
    }

    /**
     * Reached when the face activity returns or is not installed. Setting the flag first stops
     * proceedToNextStep from starting face again.
     */
    fun proceedAfterFace() {
        faceCompleted = true
        proceedToNextStep()
    }

    /**
     * Chooses the next step in a fixed order: next queued document, then face once, then
     * background check, then the result fetch. Example: with two documents and both specs set, the
     * calls go scan, (read), scan, (read), face, background check, result, each started by the
     * previous step's callback.
     */
    fun proceedToNextStep() {
        when {
            documentList.size > 0 -> {
                val document = documentList.removeAt(0)
                startScanner(document, false)
            }
            !faceCompleted &&
                enrollment.facialRecognitionSpecification != null -> {
                currentTask = SessionTask.FACE
                val data = Bundle().apply {
                    putString("key_token", enrollment.authorizationToken)
                    putBoolean("key_secure_window_enabled", !enrollment.secureWindowDisabled)
                    putParcelable("key_facial_recognition", enrollment.facialRecognitionSpecification)
                }
                val intent = Intent(applicationContext.packageName + ".io.talbevo.sdk.face")
                intent.putExtras(data)
                // If the host app does not declare the face activity, the step is skipped through
                // proceedAfterFace.
                if (intent.resolveActivity(packageManager) != null) {
                    startActivityForResult(intent, 103)
                } else {
                    proceedAfterFace()
                }
            }
            // This branch needs no flag, because a 104 result goes straight to requestResult and
            // never returns through proceedToNextStep.
            enrollment.backgroundCheckSpecification != null -> {
                currentTask = SessionTask.BACKGROUND_CHECK
                val data = Bundle().apply {
                    putString("key_token", enrollment.authorizationToken)
                    putBoolean("key_secure_window_enabled", !enrollment.secureWindowDisabled)
                    putParcelable("key_background_check", enrollment.backgroundCheckSpecification)
                }
                val intent = Intent(applicationContext.packageName + ".io.talbevo.sdk.background.check")
                intent.putExtras(data)
                // A missing background-check activity leads straight to the result fetch.
                if (intent.resolveActivity(packageManager) != null) {
                    startActivityForResult(intent, 104)
                } else {
                    requestResult()
                }
            }
            else -> {
                requestResult()
            }
        }
    }

    /**
     * Ends the session successfully with the fetched string under "data". finish only schedules
     * teardown, so the trace after it still runs.
     */
    private fun finishWithData(data: String?) {
        val intent = Intent().apply { putExtra("data", data) }
        setResult(RESULT_OK, intent)
        finish()
        AnalyticsState.getInstance().track(
            Trace(
                sessionId = enrollment.sessionId,
                category = TraceCategory.ENROLLMENT,
                event = TraceEvent.FINISH,
                status = TraceStatus.SUCCESS,
            )
        )
    }

    /**
     * Every child result arrives here. RESULT_CANCELED ends the session whatever the request code;
     * otherwise the request code and result code choose the next step. Each branch evaluates to a
     * trace of the step that just finished, and that trace is tracked at the end.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The page is taken from currentTask before any branch starts a new step, because starting
        // the next step changes currentTask.
        val page = when(currentTask) {
            SessionTask.SCAN -> TracePage.SCAN
            SessionTask.READING -> TracePage.READ
            SessionTask.FACE -> TracePage.FACE
            SessionTask.BACKGROUND_CHECK -> TracePage.BACKGROUND_CHECK
        }
        val trace = when {
            resultCode == RESULT_CANCELED -> {
                val errorStatus: ErrorStatus
                val traceStatusCode: TraceStatusCode
                val status: SessionStatus
                // No data counts as a user cancel. With data, the child's "key_error" ErrorStatus
                // picks the codes, falling back to UNEXPECTED_ERROR when the extra is absent or of
                // another type.
                if (data == null) {
                    errorStatus = ErrorStatus.USER_CANCELLED
                    traceStatusCode = TraceStatusCode.USER_CANCEL
                    status = SessionStatus(
                        SessionStatusCode.USER_CANCEL,
                        currentTask
                    )
                    status.sessionStatusCode.apply {
                        message = getString(errorStatus.messageResId)
                    }
                } else {
                    val errorResponseCode = data.getSerializableExtra("key_error") as? ErrorStatus ?: ErrorStatus.UNEXPECTED_ERROR
                    val statusCode: SessionStatusCode
                    val sessionStatusCode: TraceStatusCode
                    // Only three ErrorStatus values have their own session codes. Every other
                    // value, including USER_CANCELLED sent with data, maps to UNEXPECTED_ERROR,
                    // while the message still uses that value's own text.
                    when (errorResponseCode) {
                        ErrorStatus.INVALID_SESSION -> {
                            statusCode = SessionStatusCode.SESSION_EXPIRED
                            sessionStatusCode = TraceStatusCode.SESSION_EXPIRED
                        }
                        ErrorStatus.CHIP_VALIDATION_FAILED -> {
                            statusCode = SessionStatusCode.SESSION_INVALIDATED_CHIP_VALIDATION_FAILED
                            sessionStatusCode = TraceStatusCode.READ_CHIP_VALIDATION_FAILED
                        }
                        ErrorStatus.FACE_RECOGNITION_FAILED -> {
                            statusCode = SessionStatusCode.SESSION_INVALIDATED_FACE_RECOGNITION_TOO_MANY_ATTEMPTS
                            sessionStatusCode = TraceStatusCode.FACE_RECOGNITION_TOO_MANY_ATTEMPTS
                        }
                        else -> {
                            statusCode = SessionStatusCode.UNEXPECTED_ERROR
                            sessionStatusCode = TraceStatusCode.UNEXPECTED_ERROR
                        }
                    }
                    traceStatusCode = sessionStatusCode
                    status = SessionStatus(
                        statusCode,
                        currentTask
                    )
                    errorStatus = errorResponseCode
                    status.sessionStatusCode.apply {
                        message = getString(errorResponseCode.messageResId)
                    }
                }
                val intent = Intent().apply { putExtra("key_session_status", status) }
                setResult(RESULT_CANCELED, intent)
                finish()

                Trace(
                    sessionId = enrollment.sessionId,
                    category = TraceCategory.ENROLLMENT,
                    event = TraceEvent.FINISH,
                    status = TraceStatus.FAILURE,
                    page= page,
                    statusCode = traceStatusCode,
                    message = getString(errorStatus.messageResId),
                    documentType = lastDocument?.documentType
                )
            }
            // After a scan, its data replaces scanData when any was returned (otherwise the
            // previous map stays), and reading of the same document is attempted.
            resultCode == RESULT_OK && requestCode == 101 -> {
                if (data != null) {
                    scanData = data.getSerializableExtra("data") as HashMap<String, Any>
                }
                readDocument()
                Trace(
                    sessionId = enrollment.sessionId,
                    category = TraceCategory.ENROLLMENT,
                    event = TraceEvent.COMPLETE,
                    status = TraceStatus.SUCCESS,
                    page = page,
                    documentType = lastDocument?.documentType
                )
            }
            // A resultCode of 1 equals Activity.RESULT_FIRST_USER. With data it leads to a rescan;
            // without data the next branch records it as a skip.
            resultCode == 1 && requestCode == 102 && data != null -> {
                // Chip data did not match the scan: scan the document again
                lastDocument?.let { startScanner(it, true) }
                Trace(
                    sessionId = enrollment.sessionId,
                    category = TraceCategory.ENROLLMENT,
                    event = TraceEvent.COMPLETE,
                    status = TraceStatus.FAILURE,
                    page = page,
                    statusCode = TraceStatusCode.READ_AUTHENTICATION_FAILED,
                    message = "Scanned data not match with the NFC chip",
                    documentType = lastDocument?.documentType
                )
            }
            // Any other reader result: the document type is captured before lastDocument is
            // cleared, so the trace still names it, and readDocument then falls through to
            // proceedToNextStep.
            requestCode == 102 -> {
                val documentType = lastDocument?.documentType
                lastDocument = null
                readDocument()
                Trace(
                    sessionId = enrollment.sessionId,
                    category = TraceCategory.ENROLLMENT,
                    event = if (resultCode == 1) TraceEvent.SKIP else TraceEvent.COMPLETE,
                    status = TraceStatus.SUCCESS,
                    page = page,
                    statusCode = if (resultCode == 1) TraceStatusCode.USER_CANCEL else null,
                    documentType = documentType
                )
            }
            // Any non-cancelled face result counts as complete and moves the session on.
            requestCode == 103 -> {
                proceedAfterFace()
                Trace(
                    sessionId = enrollment.sessionId,
                    category = TraceCategory.ENROLLMENT,
                    event = TraceEvent.COMPLETE,
                    status = TraceStatus.SUCCESS,
                    page = page,
                    documentType = lastDocument?.documentType,
                )
            }
            // A resultCode of 1 from the background check is traced as a user skip, but it still
            // leads to the result fetch.
            requestCode == 104 -> {
                requestResult()
                Trace(
                    sessionId = enrollment.sessionId,
                    category = TraceCategory.ENROLLMENT,
                    event = if (resultCode == 1) TraceEvent.SKIP else TraceEvent.COMPLETE,
                    status = TraceStatus.SUCCESS,
                    page = page,
                    statusCode = if (resultCode == 1) TraceStatusCode.USER_CANCEL else null,
                    documentType = lastDocument?.documentType,
                )
            }
            else -> {
                Trace(
                    sessionId = enrollment.sessionId,
                    category = TraceCategory.ENROLLMENT,
                    event = TraceEvent.COMPLETE,
                    status = TraceStatus.SUCCESS,
                    page = page,
                    documentType = lastDocument?.documentType,
                )
            }
        }

        AnalyticsState.getInstance().track(trace)
    }

    /**
     * Builds or reuses the process-wide CoreComponent kept in ComponentHolder, wires the factory
     * and preference store by hand, and starts loading countries. It then either starts the
     * session from the launching intent or restores its state after recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.uq_core_activity_talbevo)

        applicationContext?.apply {
            val appComponent = ComponentHolder.component ?: CoreComponent(
                PreferencesModule(),
                this
            ).apply {
                ComponentHolder.component = this
            }
            appComponent.let {
                val coreComponent = it as CoreComponent
                viewModelFactory = ViewModelFactory(
                    Collections.singletonMap<Class<out ViewModel>, Provider<ViewModel>>(ResultViewModel::class.java, coreComponent.coreProvider as Provider<ViewModel>))
                sharedPreference = PreferenceStore(coreComponent.sharedPreferencesProvider.get())
            }
        }
        viewModel = ViewModelProvider(this, viewModelFactory).get(ResultViewModel::class.java)
        // Runs in viewModelScope on IO, so loading continues across recreation; readDocument below
        // may run before it finishes.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            CountriesLoader(applicationContext, viewModel).load(this)
        }

        // Only a fresh launch starts the flow. After recreation, a child activity started earlier
        // still delivers its result to onActivityResult, which carries the session on.
        if (savedInstanceState == null) {
            // The non-null assertion throws if the activity was launched without an EnrollmentData
            // "data" extra.
            enrollment = intent?.getParcelableExtra("data")!!
            documentList = enrollment.documents
            readDocument()
        } else {
            enrollment = savedInstanceState.getParcelable("enrollment")!!
            documentList = savedInstanceState.getParcelableArrayList("documentList")!!
            lastDocument = savedInstanceState.getParcelable("lastDocument")
        }

        // The session keys are written on every create, including recreation, and blanked in
        // onDestroy.
        sharedPreference.putString("key_nonce", enrollment.nonce)
        sharedPreference.putString("key_session_id", enrollment.sessionId)
        sharedPreference.putString("KEY_USER_ID", enrollment.userIdentifier)

        observeViewModel()
    }

    /**
     * Blanks the session keys with empty strings. This also happens when a configuration change
     * destroys the activity, and the recreated activity's onCreate writes them again.
     */
    override fun onDestroy() {
        sharedPreference.putString("key_nonce", "")
        sharedPreference.putString("key_session_id", "")
        sharedPreference.putString("KEY_USER_ID", "")
        super.onDestroy()
    }

    /**
     * Called once from onCreate with this activity as lifecycle owner, so both observers are
     * removed automatically on destroy.
     */
    fun observeViewModel() {
        viewModel.infoLiveData.observe(this) { finishWithData(it) }
        viewModel.status.observe(this)       { onViewStateChanged(it) }
    }

    /**
     * Saves only the enrollment, the remaining document queue and lastDocument.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("enrollment", enrollment)
        outState.putParcelableArrayList("documentList", documentList)
        outState.putParcelable("lastDocument", lastDocument)
    }
}
