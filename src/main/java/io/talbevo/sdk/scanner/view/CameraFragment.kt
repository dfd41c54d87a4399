/*
 * Runs the back-camera scanning screen for one side of a document: it shows a live preview, sends
 * frames to a ScannerAnalyzer, and after a capture shows a framed preview of the saved image with
 * rescan and continue actions. If the navigation arguments carry an error, it first shows a
 * non-cancelable dialog and sends a failure trace, and the camera is only requested after that
 * dialog is confirmed. requestCameraProvider builds the Preview and ImageAnalysis use cases and
 * the analyzer, then bindUseCases attaches them to this fragment's lifecycle. onPause unbinds them
 * and sets restartPending, so the next onResume binds them again. The analyzer receives this
 * fragment, and the rescan handler reaches showScanningState through it.
 */
package io.talbevo.sdk.scanner.view

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs

import io.talbevo.sdk.R
import io.talbevo.sdk.background.check.DimensionUtils
import io.talbevo.sdk.core.TalbevoSDK
import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.TracePage
import io.talbevo.sdk.core.analytics.TraceStatus
import io.talbevo.sdk.core.analytics.TraceStatusCode
import io.talbevo.sdk.core.analytics.TracingExecutor
import io.talbevo.sdk.core.domain.model.PhotoPosition
import io.talbevo.sdk.core.exceptions.ApiException
import io.talbevo.sdk.core.network.NetworkErrorHandler
import io.talbevo.sdk.databinding.CameraLayoutBinding
import io.talbevo.sdk.scanner.domain.model.Scan
import io.talbevo.sdk.scanner.utils.ScannerAnalyzer
import io.talbevo.sdk.scanner.utils.ScannerSharedState
import io.talbevo.sdk.scanner.view.custom.BorderDrawable

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import pl.droidsonroids.gif.GifDrawable

class CameraFragment : Fragment() {

    /**
     * Navigation arguments carrying the document and an optional error; they are read by the view
     * setup, the preview and the instruction text, and passed to the analyzer.
     */
    val args: CameraFragmentArgs by navArgs()

    private var _viewBinding: CameraLayoutBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because onDestroyView sets the
     * backing field to null.
     */
    val viewBinding get() = _viewBinding!!

    /**
     * Created fresh in onViewCreated with only the document; showDocumentPreview later reads its
     * front or back image path.
     */
    internal lateinit var scan: Scan
    lateinit var cameraExecutor: ExecutorService
    lateinit var cacheFolder: File
    var errorDialog: Dialog? = null
    /**
     * Starts at FRONT. It picks which image path is previewed, which continue action runs and
     * which side name the instruction text shows.
     */
    var documentFacing = DocumentFacing.FRONT
    /**
     * Set only by onPause after unbinding, so onResume rebinds only after a pause; it is cleared
     * once binding is done.
     */
    var restartPending: Boolean = false

    lateinit var imagePreview: Preview
    lateinit var imageAnalysis: ImageAnalysis
    lateinit var camera: Camera
    lateinit var cameraControl: CameraControl
    lateinit var cameraInfo: CameraInfo
    var cameraProvider: ProcessCameraProvider? = null
    internal lateinit var scannerAnalyzer: ScannerAnalyzer
    /**
     * Used as the target for both preview and analysis. CameraX treats it as a target and may
     * choose a nearby supported size.
     */
    val targetResolution = Size(1080, 1920)

    /**
     * Besides the label resource, each constant's name is compared with the document type's
     * photoSide name in showDocumentPreview, so the two sets of names must match.
     */
    enum class DocumentFacing(val stringResId: Int) {
        FRONT(R.string.document_front),
        BACK(R.string.document_back)
    }

    /**
     * Needs the host activity to be a ScannerActivity; the cast throws otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity() as ScannerActivity).hideSystemUi()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent, so the root is not attached to the container here.
        _viewBinding = CameraLayoutBinding.inflate(layoutInflater)
        return _viewBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A single thread means the analyzer handles frames one at a time, in order.
        cameraExecutor = Executors.newSingleThreadExecutor()

        // This local shadows the field until it is assigned below; mkdirs leaves an existing
        // folder as it is.
        val cacheFolder = File(requireContext().cacheDir, "io.talbevo.sdk")
        cacheFolder.mkdirs()
        this.cacheFolder = cacheFolder

        scan = Scan(args.document, null, null, null, null)

        // Deferred with post so the provider is requested after the preview view is attached,
        // because requestCameraProvider reads previewView.display.rotation.
        if (args.error == null) {
            viewBinding.previewView.post { requestCameraProvider() }
        } else {
            // The error argument must be an ApiException; any other type makes this cast throw.
            val exception = args.error as ApiException
            // Only the expired-document code gets a specific title from NetworkErrorHandler; every
            // other code gets the generic scan-failure title.
            val message =
                if (exception.errorMessage == "SCAN_DOCUMENT_EXPIRED") {
                    NetworkErrorHandler(requireContext()).toErrorStringRes(exception.errorMessage)
                } else {
                    R.string.uq_scan_error_failed
                }
            val view = layoutInflater.inflate(R.layout.uq_core_alert_scan, null)

            view.findViewById<TextView>(R.id.title).text = getString(message)
            // The not-recognized text has its newlines turned into <br> so the line breaks survive
            // compact HTML parsing; unknown codes fall back to NetworkErrorHandler's string.
            view.findViewById<TextView>(R.id.description).text =
                when (exception.errorMessage) {
                    "SCAN_DOCUMENT_EXPIRED" -> getString(R.string.uq_scan_error_expired)
                    "SCAN_DOCUMENT_NOT_RECOGNIZED" -> HtmlCompat.fromHtml(
                        getString(R.string.uq_scan_error_document_identify).replace("\n", "<br>"),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )

                    else -> getString(
                        NetworkErrorHandler(requireContext()).toErrorStringRes(
                            exception.errorMessage
                        )
                    )
                }
            // The only way out of the dialog, since it cannot be cancelled; it dismisses the
            // dialog and then starts the camera the same way as the no-error path.
            view.findViewById<Button>(R.id.btnContinue).apply {
                setOnClickListener {
                    errorDialog?.dismiss()
                    viewBinding.previewView.post { requestCameraProvider() }
                }
                text = getString(R.string.uq_scan_event_alert_btn)
            }

            errorDialog = Dialog(requireActivity()).apply {
                setContentView(view)
                setCancelable(false)
                // A transparent window background lets the inflated layout's own background show
                // without the default dialog frame.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            errorDialog?.show()

            // Sends one failure trace per shown error, mapping the three known codes and sending
            // UNEXPECTED_ERROR for any other code.
            TracingExecutor.getInstance().execute(
                Trace(
                    sessionId = (requireActivity() as ScannerActivity).getSessionId(),
                    category = TraceCategory.ENROLLMENT,
                    event = TraceEvent.COMPLETE,
                    status = TraceStatus.FAILURE,
                    page = TracePage.SCAN,
                    statusCode = when (exception.errorMessage) {
                        "SCAN_DOCUMENT_EXPIRED" -> TraceStatusCode.SCAN_DOCUMENT_EXPIRED
                        "SCAN_DOCUMENT_NOT_RECOGNIZED" -> TraceStatusCode.SCAN_DOCUMENT_NOT_RECOGNIZED
                        "SCAN_DOCUMENT_FRONT_BACK_MISMATCH" -> TraceStatusCode.SCAN_DOCUMENT_FRONT_BACK_MISMATCH
                        else -> TraceStatusCode.UNEXPECTED_ERROR
                    },
                    documentType = args.document.documentType
                )
            )
        }

        // Runs in both branches, so the buttons and instruction text are ready even while the
        // error dialog is shown.
        setupViews()
    }

    override fun onStart() {
        super.onStart()
        // The analyzer exists only after the provider callback has run, so the first onStart can
        // come before it is created.
        if (this::scannerAnalyzer.isInitialized) {
            scannerAnalyzer.restartTimer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (this::scannerAnalyzer.isInitialized) {
            // Stops the analyzer's countdown while the fragment is not visible; onStart restarts
            // it.
            scannerAnalyzer.countDownTimer.cancel()
        }
    }

    override fun onResume() {
        super.onResume()

        // If the shared scanner status is not DONE, the SDK is initialised again and the screen is
        // left: back when the help page is visible, otherwise to the progress dialog. The return
        // skips hiding the system UI.
        if (ScannerSharedState.status != ScannerSharedState.ScanErrorCode.DONE) {
            TalbevoSDK.init(requireContext())
            if (args.document.isHelpPageVisible) {
                requireActivity().onBackPressed()
            } else {
                Navigation.findNavController(requireActivity(), R.id.container)
                    .navigate(ActionOnlyNavDirections(R.id.action_camera_to_progress_dialog))
            }
            return
        } else if (ScannerPermissions.isPermissionsGranted(requireContext()).not()) {
            Navigation.findNavController(requireActivity(), R.id.container)
                .navigate(ActionOnlyNavDirections(R.id.action_camera_to_permissions))
        } else {
            // Binds again only after onPause has released the camera.
            if (restartPending) {
                bindUseCases()
                restartPending = false
            }
        }

        (requireActivity() as ScannerActivity).hideSystemUi()
    }

    override fun onPause() {
        // Releases the camera while paused; restartPending makes onResume bind it again.
        cameraProvider?.unbindAll()
        restartPending = true
        super.onPause()
    }

    override fun onDetach() {
        super.onDetach()
        (requireActivity() as ScannerActivity).showSystemUi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the analysis thread together with the view, since the analyzer works on frames
        // meant for this view.
        cameraExecutor.shutdown()
        _viewBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
        // The analyzer holds a sound pool and a toast; both are released here when the fragment
        // itself is destroyed.
        if (this::scannerAnalyzer.isInitialized) {
            scannerAnalyzer.let {
                it.soundPool.release()
                it.toast?.cancel()
                it.toast = null
            }
        }
    }

    fun setupViews() {
        viewBinding.cameraUiContainer.btnBack.setOnClickListener {
            requireActivity().onBackPressed()
        }

        viewBinding.cameraUiContainer.btnToggleFlash.setOnClickListener {
            // Taps do nothing until bindUseCases has set cameraInfo.
            if (!this::cameraInfo.isInitialized) return@setOnClickListener
            // Toggles from the current torch state; the button icon changes later through
            // observeTorchState, not here.
            if (cameraInfo.torchState.value == TorchState.ON) {
                cameraControl.enableTorch(false)
            } else {
                cameraControl.enableTorch(true)
            }
        }

        updateInstructionText()
        // A black background bitmap, shown only in the done and preview states.
        viewBinding.backgroundImage.setImageBitmap(
            BitmapFactory.decodeResource(
                requireContext().resources,
                R.drawable.black_bg
            )
        )
    }

    /**
     * Goes back to the live scanning view by hiding the success view, the animation and the black
     * background.
     */
    fun showScanningState() {
        viewBinding.cameraUiContainer.scanView.visibility = View.VISIBLE
        viewBinding.cameraUiContainer.successView.visibility = View.GONE
        viewBinding.cameraUiContainer.animationView.visibility = View.GONE
        viewBinding.backgroundImage.visibility = View.GONE
    }

    fun showScanDoneState() {
        viewBinding.cameraUiContainer.scanView.visibility = View.GONE
        viewBinding.cameraUiContainer.successView.visibility = View.VISIBLE
        viewBinding.backgroundImage.visibility = View.VISIBLE
        // The cast assumes this raw resource is loaded as a GifDrawable, so the animation can be
        // started.
        viewBinding.cameraUiContainer.imageView.setImageResource(R.raw.uq_scan_done_anim)
        (viewBinding.cameraUiContainer.imageView.drawable as GifDrawable).start()
        viewBinding.cameraUiContainer.textView.text = getString(R.string.uq_scan_done_message_single_side)
    }

    fun showDocumentPreview() {
        // Swaps the camera UI for the review container that shows the captured side.
        viewBinding.cameraUiContainer.cameraUiContainer.visibility = View.GONE
        viewBinding.cameraReviewContainer.cameraReviewContainer.visibility = View.VISIBLE
        viewBinding.backgroundImage.visibility = View.VISIBLE

        val cachePath =
            if (documentFacing == DocumentFacing.FRONT) scan.frontImage else scan.backImage
        val originalImage = BitmapFactory.decodeFile(cachePath)

        // prepare destination
        val strokeWidth = DimensionUtils.dpToPx(3)
        // The preview is as wide as the screen minus 40dp.
        val destinationImageWidth =
            resources.displayMetrics.widthPixels - DimensionUtils.dpToPx(40)
        // destinationImageHeight is calculated to maintain real aspect ration of document
        val destinationImageHeight =
            if ((originalImage.width / originalImage.height).toDouble() > 1.537629629629629 && ((originalImage.width / originalImage.height).toDouble() < 1.696148148148148)) ((destinationImageWidth / 1.585185185185185).toFloat()) else ((destinationImageWidth / 1.420454545454545).toFloat())
        // destinationRect is the view location
        val destinationRect =
            RectF(
                0f,
                0f,
                destinationImageWidth.toFloat(),
                destinationImageHeight
            )
        // sourceRect is the actual data dimensions
        val sourceRect = RectF(
            0f,
            0f,
            originalImage.width.toFloat(),
            originalImage.height.toFloat()
        )
        // CENTER scales uniformly so the whole image fits the destination; for example, 2000x1250
        // into 1000x700 uses min(0.5, 0.56) = 0.5 and gives 1000x625.
        val matrix = Matrix()
        matrix.setRectToRect(
            sourceRect,
            destinationRect,
            Matrix.ScaleToFit.CENTER
        )

        // Applies the scale matrix; the true flag turns on bilinear filtering, which smooths the
        // downscaled image.
        val outputImageBitmap =
            Bitmap.createBitmap(
                originalImage,
                0,
                0,
                originalImage.width,
                originalImage.height,
                matrix,
                true
            )

        // Bigger by one stroke width on each side; painting it white and drawing the image offset
        // by the stroke leaves a white border. A 1000x625 image with a 9px stroke becomes
        // 1018x643.
        val resultBitmap =
            Bitmap.createBitmap(
                outputImageBitmap.width + 2 * strokeWidth,
                outputImageBitmap.height + 2 * strokeWidth,
                outputImageBitmap.config
            )
        val canvas = Canvas(resultBitmap)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(outputImageBitmap, strokeWidth * 1f, strokeWidth * 1f, null)

        viewBinding.cameraReviewContainer.scanImage.setImageBitmap(resultBitmap)

        // The down arrow always gets a white border of width 3.
        val bgBorderDrawable = BorderDrawable(Color.WHITE, 3)
        viewBinding.cameraReviewContainer.arrowDown.setImageDrawable(bgBorderDrawable)

        // The face outline is shown only when the side being reviewed has the same enum name as
        // the document type's photo side; a null document type never matches.
        if (documentFacing.name == args.document.documentType?.photoSide?.name) {
            val photoBorderDrawable = BorderDrawable(Color.WHITE, 1)
            viewBinding.cameraReviewContainer.arrowUp.setImageDrawable(photoBorderDrawable)

            val params = viewBinding.cameraReviewContainer.scanImage.layoutParams
            // Scales the height so the bordered bitmap keeps its aspect ratio at the destination
            // width; for example, 1018x643 at width 1000 gives 643 * 1000 / 1018 = 631.
            params.height =
                (resultBitmap.height * (destinationImageWidth * 1f / (resultBitmap.width * 1f))).toInt()
            viewBinding.cameraReviewContainer.scanImage.layoutParams = params

            viewBinding.cameraReviewContainer.faceLayout.visibility = View.VISIBLE

            // LEFT maps to START and CENTER to CENTER_HORIZONTAL; any other position, including a
            // null one, maps to END.
            if (args.document.documentType?.photoPosition == PhotoPosition.LEFT) {
                viewBinding.cameraReviewContainer.faceLayout.gravity = Gravity.START
            } else if ((args.document.documentType?.photoPosition
                    ?: null) == PhotoPosition.CENTER
            ) {
                viewBinding.cameraReviewContainer.faceLayout.gravity = Gravity.CENTER_HORIZONTAL
            } else {
                viewBinding.cameraReviewContainer.faceLayout.gravity = Gravity.END
            }
        } else {
            viewBinding.cameraReviewContainer.faceLayout.visibility = View.GONE
        }

        viewBinding.cameraReviewContainer.btnBack.setOnClickListener {
            // Back in the review screen acts the same as rescan.
            viewBinding.cameraReviewContainer.btnRescan.performClick()
        }

        // Returns to the camera and resets the analyzer's captured flag, frame count and timer, so
        // the analyzer starts looking for a new capture.
        viewBinding.cameraReviewContainer.btnRescan.setOnClickListener {
            viewBinding.cameraUiContainer.cameraUiContainer.visibility = View.VISIBLE
            viewBinding.cameraReviewContainer.cameraReviewContainer.visibility = View.GONE
            scannerAnalyzer.apply {
                fragment.showScanningState()
                cardCaptured = false
                frameCount = 0
                restartTimer()
            }
        }

        // After the front side, the analyzer completes the capture; after the back side, it
        // schedules the navigation for the back side.
        viewBinding.cameraReviewContainer.btnContinue.setOnClickListener {
            viewBinding.cameraUiContainer.cameraUiContainer.visibility = View.VISIBLE
            viewBinding.cameraReviewContainer.cameraReviewContainer.visibility = View.GONE
            if (documentFacing == DocumentFacing.FRONT) {
                scannerAnalyzer.handleCaptureComplete()
            } else {
                scannerAnalyzer.scheduleBackSideNavigation()
            }
        }
    }

    /**
     * Each call creates a new Preview, ImageAnalysis and analyzer, replacing the ones from any
     * earlier call.
     */
    fun requestCameraProvider() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main executor because it reads view state and binds use cases.
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            imagePreview =
                Preview.Builder().setTargetResolution(targetResolution)
                    .setTargetRotation(viewBinding.previewView.display.rotation).build()

            // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is still busy, so the
            // analyzer only sees the newest frame.
            imageAnalysis =
                ImageAnalysis.Builder().setTargetResolution(targetResolution)
                    .setTargetRotation(viewBinding.previewView.display.rotation)
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build().also {
                        // The analyzer gets the three model executors from the shared scanner
                        // state.
                        scannerAnalyzer = ScannerAnalyzer(
                            args,
                            this,
                            ScannerSharedState.imageSegmentationModelExecutor,
                            ScannerSharedState.cardSideClassifierModelExecutor,
                            ScannerSharedState.cardQualityClassifierModelExecutor
                        )
                        it.setAnalyzer(cameraExecutor, scannerAnalyzer)
                    }

            // Unbinding first clears use cases left from an earlier binding before binding the new
            // ones.
            cameraProvider?.run {
                unbindAll()
                bindUseCases()
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * Binds to the back lens with this fragment as the lifecycle owner, so CameraX follows the
     * fragment's lifecycle. It is called both from the provider callback and from onResume after a
     * pause.
     */
    fun bindUseCases() {
        val cameraSelector = CameraSelector.Builder().requireLensFacing(
            CameraSelector.LENS_FACING_BACK
        ).build()

        cameraProvider?.run {
            camera = bindToLifecycle(
                this@CameraFragment,
                cameraSelector,
                imagePreview,
                imageAnalysis
            )
            cameraControl = camera.cameraControl
            cameraInfo = camera.cameraInfo

            // The preview surface and the torch observer are attached after binding, because
            // cameraInfo is only set by bindToLifecycle. Every bind, including a resume rebind,
            // sends a START trace.
            imagePreview.setSurfaceProvider(viewBinding.previewView.surfaceProvider)
            observeTorchState()

            TracingExecutor.getInstance().execute(
                Trace(
                    sessionId = (requireActivity() as ScannerActivity).getSessionId(),
                    category = TraceCategory.ENROLLMENT,
                    event = TraceEvent.START,
                    status = TraceStatus.SUCCESS,
                    page = TracePage.SCAN,
                    documentType = args.document.documentType
                )
            )
        }
    }

    fun observeTorchState() {
        // Observed with the view lifecycle owner, so updates stop when the view is destroyed.
        cameraInfo.torchState.observe(viewLifecycleOwner) { state ->
            if (state == TorchState.ON) {
                viewBinding.cameraUiContainer.btnToggleFlash.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.uq_scan_ic_flashlight_on
                    )
                )
            } else {
                viewBinding.cameraUiContainer.btnToggleFlash.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.uq_scan_ic_flashlight_off
                    )
                )
            }
        }
    }

    fun updateInstructionText() {
        // Only an explicit true uses the single-side text; false or a null document type gets the
        // formatted text with the current side's label.
        if (args.document.documentType?.singleSideDocument == true) {
            viewBinding.cameraUiContainer.description.text = getString(R.string.uq_scan_message_single_side)
        } else {
            viewBinding.cameraUiContainer.description.text =
                String.format(getString(R.string.uq_scan_message), getString(documentFacing.stringResId))
        }
    }
}
