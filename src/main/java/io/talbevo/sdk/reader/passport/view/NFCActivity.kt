/*
 * Reads a passport chip over NFC and uploads what it reads. onCreate injects dependencies, takes
 * the Document extra, and loads the document number, birth date and expiry date from the "data"
 * extra. onResume either asks the user to turn NFC on or registers foreground dispatch for IsoDep
 * tags. Each tag reaches onNewIntent, which starts scanNfc on an IO coroutine. scanNfc reads the
 * chip with those three values as the access key, lights one of five progress bars per reported
 * step, and hands the DG1, DG2 and SOD bytes to readNfcData for upload. The shared dialog field
 * holds whichever dialog was shown last. Results are RESULT_OK on success; RESULT_FIRST_USER for
 * no NFC hardware, a skip or an access-key mismatch; and RESULT_CANCELED for a quit or a failed
 * upload.
 */
package io.talbevo.sdk.reader.passport.view

import android.app.AlertDialog
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.nfc.Tag
import android.nfc.TagLostException
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import io.talbevo.sdk.R
import io.talbevo.sdk.core.analytics.AnalyticsState
import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.TracePage
import io.talbevo.sdk.core.analytics.TraceStatus
import io.talbevo.sdk.core.analytics.TraceStatusCode
import io.talbevo.sdk.core.BaseTalbevoActivity
import io.talbevo.sdk.core.data.PreferenceStore
import io.talbevo.sdk.core.domain.Tracker
import io.talbevo.sdk.core.domain.model.Document
import io.talbevo.sdk.core.domain.model.DocumentType
import io.talbevo.sdk.core.domain.model.MultipartFile
import io.talbevo.sdk.core.utils.Logger
import io.talbevo.sdk.databinding.ScanResultBinding
import io.talbevo.sdk.reader.passport.PassportReadHelpFragment
import io.talbevo.sdk.reader.passport.PassportReader
import io.talbevo.sdk.reader.passport.di.PassportComponentHolder
import io.talbevo.sdk.reader.passport.domain.interactors.ReadPassportInteractor
import io.talbevo.sdk.reader.passport.domain.model.PassportData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jmrtd.AccessDeniedException
import pl.droidsonroids.gif.GifImageView
import java.io.IOException
import javax.inject.Inject

/**
 * A new tag can be tapped again after any failed read, because foreground dispatch stays enabled
 * while the activity is resumed.
 */
class NFCActivity : BaseTalbevoActivity() {

    private lateinit var binding: ScanResultBinding
    private lateinit var document: Document

    /**
     * Holds bar1 to bar5 in that order, so reader step k maps to index k-1.
     */
    private lateinit var progressBars: Array<ImageView>

    @Inject lateinit var sharedPreferences: PreferenceStore
    @Inject lateinit var errorLogger: Tracker

    @Inject internal lateinit var nfcReaderPassport: ReadPassportInteractor

    /**
     * Records the step most recently reported by the reader's progress callback.
     */
    private var currentStep = DEFAULT_STEP

    /**
     * documentNumber, dateOfBirth and dateOfExpiry are filled by setupHelpView and passed to the
     * reader in that order as the chip access key. A missing value stays "".
     */
    private var documentNumber: String = ""
        private set

    private var dateOfBirth: String = ""
        private set

    private var dateOfExpiry: String = ""
        private set

    /**
     * Holds the dialog shown last. onBackPressed checks it, and onDestroy dismisses it.
     */
    private var dialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The component must be initialised and injected before sharedPreferences is read a few
        // lines below.
        PassportComponentHolder.init(applicationContext)
        PassportComponentHolder.component?.inject(this)
        super.onCreate(savedInstanceState)
        // Records a VIEW trace for the read page. The session id becomes "" when none is stored.
        AnalyticsState.getInstance().track(Trace(
            sharedPreferences.getString("key_session_id") ?: "",
            TraceCategory.ENROLLMENT,
            TraceEvent.VIEW,
            TraceStatus.SUCCESS,
            TracePage.READ,
            documentType = DocumentType.PASSPORT
        ))

        binding = ScanResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        progressBars = arrayOf(
            binding.bar1,
            binding.bar2,
            binding.bar3,
            binding.bar4,
            binding.bar5
        )

        // get the document from Intent extras of the calling activity
        document = intent?.extras?.getParcelable<Document>("key_document") as Document

        // Also loads the access-key fields. Tags only arrive after onResume enables dispatch, so
        // the fields are set before any scan.
        this.setupHelpView()
    }

    /**
     * Tags arrive here rather than in a new instance because the dispatch PendingIntent targets
     * this activity with FLAG_ACTIVITY_SINGLE_TOP.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // check if we have found a tag with NFC tech Type any
        if (NfcAdapter.ACTION_TECH_DISCOVERED == intent.action) {
            // check that this tag can support ISO-DEP (ISO 14443-4)
            val tag: Tag = intent.extras!!.getParcelable<Tag>(NfcAdapter.EXTRA_TAG)!!
            // Tags without IsoDep are ignored without any feedback.
            if (tag.techList.contains("android.nfc.tech.IsoDep")) {
                // Turns all bars back to gray so a retry after a failure starts from zero.
                resetProgressBars()
                binding.rootHelp.visibility = View.GONE
                binding.errorView.visibility = View.GONE
                binding.progressView.visibility = View.VISIBLE
                // Reading the chip blocks, so it runs on IO. All view changes inside are posted
                // back to the main thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    scanNfc(tag)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A null default adapter means the device has no NFC hardware, so the activity finishes at
        // once with RESULT_FIRST_USER.
        if ((applicationContext.getSystemService(Context.NFC_SERVICE) as NfcManager).defaultAdapter == null) {
            setResult(RESULT_FIRST_USER)
            finish()
            return
        }
        val nfcEnabled = (applicationContext.getSystemService(Context.NFC_SERVICE) as NfcManager)
                .defaultAdapter?.isEnabled
        // A null result (no adapter) and false (NFC off) both lead to the dialog.
        if (nfcEnabled != true) {
            // The step counts as skippable only when neither mrzEnabled nor chipEnabled is true.
            // For example, chipEnabled = true gives a Quit button that returns RESULT_CANCELED.
            var isSkippable = true
            if (document.readingConfiguration?.mrzEnabled == true || document.readingConfiguration?.chipEnabled == true) {
                isSkippable = false
            }
            // After the user comes back from settings, onResume runs again and repeats this check.
            // A new dialog appears if NFC is still off.
            this.dialog = AlertDialog.Builder(this)
                .setMessage(R.string.uq_read_passport_error_nfc_disabled)
                .setPositiveButton(getString(android.R.string.ok)) { dialogInterface, _ -> openNfcSettings(dialogInterface) }
                .setNegativeButton(if (isSkippable) R.string.uq_read_passport_skip else R.string.uq_quit) { dialogInterface, _ -> onSkipOrQuit(isSkippable, dialogInterface) }
                .setCancelable(false)
                .create()
            this.dialog?.show()
        } else {
            val nfcAdapter = NfcAdapter.getDefaultAdapter(this)
            nfcAdapter?.let {
                val intent = Intent(applicationContext, NFCActivity::class.java)
                // FLAG_ACTIVITY_SINGLE_TOP makes the tag intent go to the running instance through
                // onNewIntent.
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                // On Android 12 (S) and later the PendingIntent must state its mutability. It is
                // made mutable so the system can add the tag extras. The tech list limits dispatch
                // to IsoDep tags.
                it.enableForegroundDispatch(this,
                    PendingIntent.getActivity(this, 0, intent,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                        else PendingIntent.FLAG_UPDATE_CURRENT), null,
                    arrayOf(arrayOf<String>("android.nfc.tech.IsoDep")))
            }
        }
    }

    /**
     * Foreground dispatch may only be active while the activity is resumed, so it is turned off
     * here and turned on again in onResume.
     */
    override fun onPause() {
        super.onPause()
        val nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        nfcAdapter?.disableForegroundDispatch(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed here so no dialog window outlives the activity.
        this.dialog?.run { if (isShowing) dismiss() }
    }

    /**
     * Skip returns RESULT_FIRST_USER. Quit returns RESULT_CANCELED.
     */
    private fun onSkipOrQuit(isSkippable: Boolean, dialogInterface: DialogInterface) {
        dialogInterface.dismiss()
        if (isSkippable) {
            setResult(RESULT_FIRST_USER)
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    private fun openNfcSettings(dialogInterface: DialogInterface) {
        dialogInterface.dismiss()
        // The result is not needed, because onResume checks the NFC state again on return.
        startActivityForResult(Intent(Settings.ACTION_NFC_SETTINGS), 1010)
    }

    /**
     * Clears the reference before finishing with RESULT_CANCELED.
     */
    private fun onQuitConfirm(dialogInterface: DialogInterface) {
        this.dialog = null
        setResult(RESULT_CANCELED)
        finish()
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // showHelpFragment adds the help fragment under this tag. Back closes that fragment first,
        // before offering to quit.
        val helpFragment = supportFragmentManager.findFragmentByTag("help_fragment")
        if (helpFragment != null) {
            val fragment = supportFragmentManager.beginTransaction()
                .remove(helpFragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
            fragment.commit()
        } else {
            // While a dialog is showing, a further back press falls through to the default
            // handling.
            if (dialog?.isShowing == true) {
                super.onBackPressed()
                return
            }
            // Asks the user to confirm quitting. Yes finishes with RESULT_CANCELED.
            this.dialog = AlertDialog.Builder(this)
                .setMessage(R.string.uq_error_quit_message)
                .setCancelable(false)
                .setPositiveButton(R.string.uq_yes) { dialogInterface, _ -> onQuitConfirm(dialogInterface) }
                .setNegativeButton(R.string.uq_no) { dialogInterface, _ ->
                    dialog = null
                    // Choosing No clears the reference, so the next back press builds a fresh
                    // dialog.
                    dialogInterface.dismiss()
                }
                .show()
        }
    }

    private fun resetProgressBars() {
        progressBars.forEach { progressBar ->
            progressBar.setImageResource(R.drawable.uq_read_progress_gray)
        }
    }

    @Suppress("NOTHING_TO_INLINE")
    private suspend inline fun scanNfc(tag: Tag) {
        try {
            // Records a START trace before the chip is contacted.
            AnalyticsState.getInstance().track(Trace(
                sharedPreferences.getString("key_session_id") ?: "",
                TraceCategory.ENROLLMENT,
                TraceEvent.START,
                TraceStatus.SUCCESS,
                TracePage.READ,
                documentType = DocumentType.PASSPORT
            ))

            // The step callback may run off the main thread, so updateProgress posts each bar
            // change to the UI thread.
            val passportData = PassportReader().readPassport(
                tag,
                arrayOf(documentNumber, dateOfBirth, dateOfExpiry)
            ) { step ->
                currentStep = step
                updateProgress(step)
            }

            // readNfcData catches its own exceptions, so this catch mostly sees reader and
            // tracking failures.
            readNfcData(passportData)
        }
        catch (e: Exception) {
            runOnUiThread {
                binding.progressView.visibility = View.GONE
            }
            Logger.error("NFCActivity", e)
            // The error goes to errorLogger only when it is not an IOException and its cause is
            // not a TagLostException. An IOException, or any exception caused by a lost tag, is
            // recorded as a READ_DOCUMENT_DISCONNECTED failure trace.
            if (e !is IOException && e.cause !is TagLostException) {
                errorLogger.track(getToken(), Log.getStackTraceString(e), "Passport reader: error while fetching nfc data")
            } else {
                AnalyticsState.getInstance().track(Trace(
                    sharedPreferences.getString("key_session_id") ?: "",
                    TraceCategory.ENROLLMENT,
                    TraceEvent.COMPLETE,
                    TraceStatus.FAILURE,
                    TracePage.READ,
                    TraceStatusCode.READ_DOCUMENT_DISCONNECTED,
                    null,
                    DocumentType.PASSPORT
                ))
            }
            // The access key built from the three fields did not open the chip. The activity
            // finishes with RESULT_FIRST_USER once the user confirms.
            if (e is AccessDeniedException) {
                // the MRZ data used as access key does not match the chip
                runOnUiThread {
                    val view = layoutInflater.inflate(R.layout.uq_core_alert_scan, null)
                    view.findViewById<TextView>(R.id.title).text =
                        getString(R.string.uq_read_passport_error_data_mismatch_title)
                    view.findViewById<TextView>(R.id.description).text =
                        getString(R.string.uq_read_passport_error_data_mismatch)
                    val button = view.findViewById<Button>(R.id.btnContinue)
                    button.setOnClickListener {
                        dialog?.dismiss()
                        dialog = null
                        setResult(RESULT_FIRST_USER, Intent())
                        finish()
                    }
                    button.text = getString(R.string.uq_ok)
                    val mismatchDialog = Dialog(this@NFCActivity)
                    mismatchDialog.setContentView(view)
                    mismatchDialog.setCancelable(false)
                    // A transparent window background lets the inflated layout draw its own shape.
                    mismatchDialog.window?.setBackgroundDrawable(ColorDrawable(0))
                    dialog = mismatchDialog
                    mismatchDialog.show()
                }
            } else {
                // briefly show the error view
                runOnUiThread {
                    // The error view is shown for 2.5 seconds and then hidden. The activity stays
                    // open so the user can tap the passport again.
                    binding.errorView.visibility = View.VISIBLE
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.errorView.visibility = View.GONE
                    }, 2500L)
                }
            }
        }
    }

    private fun updateProgress(progress: Int) {
        runOnUiThread {
            setProgressBar(progress)
        }
    }

    private fun setProgressBar(step: Int) {
        // Step 1 colours bar1 (index 0) and step 5 colours bar5 (index 4). Steps outside 1 to 5
        // fall outside the array.
        progressBars[step - 1].setImageResource(R.drawable.uq_read_progress_green)
    }

    /**
     * Called from the IO coroutine. View changes switch to Main through withContext.
     */
    private suspend fun readNfcData(passportData: PassportData) {
        try {
            val token = getToken()

            // Each part carries the encoded bytes of one chip file under its own field name.
            val dg1MultipartFile = MultipartFile("dg1", "dg1", file=passportData.dG1File.encoded, contentType="*/*")
            val dg2MultipartFile = MultipartFile("dg2", "dg2", file=passportData.dG2File.encoded, contentType="*/*")
            val sodMultipartFile = MultipartFile("sod", "sod", file=passportData.sodFile.encoded, contentType="*/*")

            nfcReaderPassport.execute(ReadPassportInteractor.Params(
                token=token,
                dg1=dg1MultipartFile,
                dg2=dg2MultipartFile,
                sod=sodMultipartFile)
            )

            // Shows the success view and finishes with RESULT_OK in the same main-thread block.
            withContext(Dispatchers.Main) {
                binding.progressView.visibility = View.GONE
                binding.successView.visibility = View.VISIBLE
                setResult(RESULT_OK)
                finish()
            }
        }
        catch (e: Exception) {
            Logger.error(javaClass.name, e)
            withContext(Dispatchers.Main) {
                resetProgressBars()
                // The message is chosen from e.message. For example, "446" selects the
                // old-document text, "548" selects the future-document text, and any other message
                // selects the generic error.
                this@NFCActivity.dialog = AlertDialog.Builder(this@NFCActivity)
                    .setMessage(when (e.message) {
                        "446" -> R.string.uq_error_old_document
                        "548" -> R.string.uq_error_future_document
                        else -> R.string.uq_read_passport_error_generic
                    })
                    .setPositiveButton(android.R.string.ok) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    }
                    .setOnDismissListener {
                        // Runs after OK dismisses the dialog, so every path out of this dialog
                        // finishes with RESULT_CANCELED.
                        setResult(RESULT_CANCELED)
                        finish()
                    }
                    .setCancelable(false)
                    .show()
            }
        }
    }

    /**
     * Bound to btnBack by method reference in setupHelpView. The view argument is not used.
     */
    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onCloseClick(view: View) {
        // Used by the skip button to leave the NFC step with RESULT_FIRST_USER.
        setResult(RESULT_FIRST_USER)
        finish()
    }

    private fun setupHelpView() {
        // get user data from Intent extras of the calling activity
        val data = (intent.extras?.getSerializable("data") as? HashMap<*, *>)!!
        // A missing or null entry becomes "".
        documentNumber = data["documentNumber"] as String? ?: ""
        dateOfBirth = data["dateOfBirth"] as String? ?: ""
        dateOfExpiry = data["dateOfExpiry"] as String? ?: ""

        binding.helpLayout.titleText.apply {
            text = getString(R.string.uq_read_passport_help_page_title)
            isAllCaps = true
        }
        binding.helpLayout.descriptionText.apply {
            // Turns each literal "/n" in the string resource into <br> before HTML parsing, so the
            // line breaks render.
            text = HtmlCompat.fromHtml(getString(R.string.uq_read_passport_help_page_description).replace("/n", "<br>"),
                HtmlCompat.FROM_HTML_MODE_COMPACT)
            gravity = Gravity.CENTER_HORIZONTAL
        }

        binding.helpLayout.pageImage.let { imageView ->
            imageView.setImageResource(R.raw.uq_read_passport_nfc_main)
            // The same view serves as both arguments. The listener fixes the height once, after
            // the first layout pass.
            imageView.viewTreeObserver.addOnGlobalLayoutListener(AspectRatioLayoutListener(imageView, imageView))
        }
        binding.helpLayout.helpButton.apply {
            visibility = View.VISIBLE
            text = getString(R.string.uq_read_passport_help)
            setOnClickListener(this@NFCActivity::showHelpFragment)
        }

        findViewById<TextView>(R.id.btnRight).let { btnRight ->
            btnRight.text = getString(R.string.uq_read_passport_skip_nfc)
            btnRight.setOnClickListener(this@NFCActivity::onCloseClick)

            findViewById<ImageButton>(R.id.btnBack).setOnClickListener(this@NFCActivity::onBackClick)

            // Hides the skip button under the same rule that makes the NFC-disabled dialog
            // non-skippable.
            if (document.readingConfiguration?.mrzEnabled == true || document.readingConfiguration?.chipEnabled == true) {
                btnRight.visibility = View.GONE
            }
        }
    }

    /**
     * The "help_fragment" tag lets onBackPressed find the fragment and remove it.
     */
    private fun showHelpFragment(view: View) {
        val helpFragment = PassportReadHelpFragment()
        val helpTransaction =
            supportFragmentManager.beginTransaction().add(R.id.helpContainer, helpFragment, "help_fragment")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        helpTransaction.commit()
    }

    /**
     * Sizes a GIF view to a fixed height-to-width ratio after layout.
     */
    private class AspectRatioLayoutListener(
        private val view: View,
        private val gifImageView: GifImageView) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener is removed first, so the layout caused by setting new params does not
            // call it again.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // The cast requires the view's parent to be a RelativeLayout.
            val params = gifImageView.layoutParams as RelativeLayout.LayoutParams
            // Height is 1.25 times the width. For example, a view 800 px wide becomes 1000 px
            // tall.
            params.height = (gifImageView.width * 1.25).toInt()
            gifImageView.layoutParams = params
        }
    }

    companion object {
        /**
         * 0 means the reader has not reported a step yet.
         */
        private const val DEFAULT_STEP = 0
    }

}
