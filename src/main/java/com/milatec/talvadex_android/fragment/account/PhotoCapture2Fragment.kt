/*
 * Runs a CameraX preview and image-analysis stream for one of three capture modes: ID card front,
 * ID card back or selfie. The fragment then reports the outcome to its host activity. onCreate
 * reads the mode, creates the executors and requests the camera provider. onViewCreated sets the
 * texts and overlay, then posts setupCameraX so the view finder has been measured. setupCameraX
 * builds the capture and analysis use cases and binds them once the provider resolves. Analyzer
 * callbacks lead to one of three endings: a saved photo path, a decoded license, or a failure
 * frame. Each ending unbinds the camera and finishes the activity after 1500 ms.
 */
package com.milatec.talvadex_android.fragment.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.gms.vision.barcode.Barcode
import com.google.common.util.concurrent.ListenableFuture
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.FragmentPhotoCapture2Binding
import com.milatec.talvadex_android.fragment.account.helper.IDCardBackAnalyzer
import com.milatec.talvadex_android.fragment.account.helper.IDCardFrontAnalyzer
import com.milatec.talvadex_android.fragment.account.helper.ImageAnalyzer
import com.milatec.talvadex_android.fragment.account.helper.SelfieAnalyzer
import com.milatec.talvadex_android.helper.callback.AnalyzerCallback
import com.milatec.talvadex_android.helpers.FileUtils
import com.talvadex.idvalidation.model.DriverLicense
import timber.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Instances should come from newInstance, which always supplies
 * ARG_CAPTURE_MODE.
 */
class PhotoCapture2Fragment : Fragment(), AnalyzerCallback {

    /**
     * Modes 1 to 3 select the title text and the analyzer. A value outside them sets no title and
     * falls to the selfie analyzer in setupCameraX.
     */
    companion object {
        const val ARG_CAPTURE_MODE = "ARG_CAPTURE_MODE"

        const val CAPTURE_MODE_ID_CARD_FRONT = 1
        const val CAPTURE_MODE_ID_CARD_BACK = 2
        const val CAPTURE_MODE_SELFIE_FRONT = 3

        /**
         * The pattern yields 17 digits down to milliseconds, so with PHOTO_EXTENSION a file name
         * is 21 characters.
         */
        private const val PHOTO_FORMAT = "yyyyMMddHHmmssSSS"
        private const val PHOTO_EXTENSION = ".jpg"

        /**
         * Lets Java callers use PhotoCapture2Fragment.newInstance without going through Companion.
         */
        @JvmStatic
        fun newInstance(captureMode: Int) =
            PhotoCapture2Fragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_CAPTURE_MODE, captureMode)
                }
            }

        /**
         * Locale.US keeps the digits ASCII whatever the device locale. Only a File path is built
         * here; nothing is written until ImageCapture saves to it. Two calls in the same
         * millisecond give the same name.
         */
        fun createFile(baseFolder: File, format: String, extension: String): File =
            File(
                baseFolder,
                SimpleDateFormat(format, Locale.US).format(System.currentTimeMillis()) + extension
            )
    }

    /**
     * Requested once in onCreate. Later get() calls on the main thread wait until the provider is
     * ready.
     */
    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    private lateinit var binding: FragmentPhotoCapture2Binding

    /**
     * Single thread for the analyzer and for takePicture's save callbacks, so frames are analyzed
     * one at a time and callbacks arrive off the main thread.
     */
    private lateinit var executor: Executor
    private lateinit var captureExecutor: Executor

    /**
     * 1 is CAPTURE_MODE_ID_CARD_FRONT, used when no arguments bundle exists.
     */
    private var captureMode: Int = 1

    /**
     * Both are assigned only in setupCameraX; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var imageCapture: ImageCapture
    private lateinit var imageAnalyzer: ImageAnalysis

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
        // getInt returns 0 when the bundle lacks the key, so the fallback to 1 applies only to a
        // null bundle.
        this.captureMode = arguments?.getInt(ARG_CAPTURE_MODE) ?: 1

        this.executor = Executors.newSingleThreadExecutor()
        this.captureExecutor = Executors.newSingleThreadExecutor()
        this.cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_photo_capture2,
            container,
            false
        )
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.close.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // Setup
        when (captureMode) {
            CAPTURE_MODE_ID_CARD_FRONT -> {
                binding.title.text = getString(R.string.driving_licence_or_state_id_front)
                binding.instructionText.text = getString(R.string.message_hold_your_id_card_front)
            }
            CAPTURE_MODE_ID_CARD_BACK -> {
                binding.title.text = getString(R.string.driving_licence_or_state_id_back)
                binding.instructionText.text = getString(R.string.message_hold_your_id_card_back)
            }
            CAPTURE_MODE_SELFIE_FRONT -> {
                binding.title.text = getString(R.string.selfie_photo)
                binding.instructionText.text = getString(R.string.message_position_your_face)
            }
        }
        // The overlay follows lens facing rather than mode. The same check in the callbacks picks
        // which overlay gets the success or fail drawable.
        when (ImageAnalyzer.getLensFacing(captureMode)) {
            CameraSelector.LENS_FACING_FRONT -> {
                binding.faceFrameOverlay.visibility = View.VISIBLE
                binding.cameraFrameOverlay.visibility = View.GONE
            }
            CameraSelector.LENS_FACING_BACK -> {
                binding.cameraFrameOverlay.visibility = View.VISIBLE
                binding.faceFrameOverlay.visibility = View.GONE
            }
        }

        // Posting waits for layout, so viewFinder width and height are non-zero when setupCameraX
        // reads them.
        binding.viewFinder.post {
            // Set up the camera and its use cases
            setupCameraX()
        }
    }

    // Builds the capture and analysis use cases and binds them once the camera provider is ready
    private fun setupCameraX() {
        try {
            // A 1080x1920 view finder requests 1080x1920 as the target for both capture and
            // analysis; CameraX picks the closest supported size.
            val metrics = Size(binding.viewFinder.width, binding.viewFinder.height)
            imageCapture =
                ImageCapture.Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                    .setTargetRotation(binding.root.display!!.rotation)
                    .setTargetResolution(metrics)
                    .build()
            imageAnalyzer =
                ImageAnalysis.Builder()
                    .setImageQueueDepth(0)
                    .setTargetRotation(binding.root.display!!.rotation)
                    .setTargetResolution(metrics)
                    .build()
            // Passing this as AnalyzerCallback routes analyzer results into onAnalyzeSuccess,
            // onAnalyzeBackSuccess and onAnalyzeFailed. A missing mode key (0) gets
            // SelfieAnalyzer.
            imageAnalyzer.setAnalyzer(
                executor,
                when (captureMode) {
                    CAPTURE_MODE_ID_CARD_FRONT -> IDCardFrontAnalyzer(requireContext(), this)
                    CAPTURE_MODE_ID_CARD_BACK -> IDCardBackAnalyzer(requireContext(), this)
                    else -> SelfieAnalyzer(requireContext(), this)
                }
            )
            // Apply declared configs to CameraX using the same lifecycle owner
            cameraProviderFuture.addListener(Runnable {
                // Runs on the main executor after the future completes, so get() returns at once
                // here.
                _bindUseCases(cameraProviderFuture.get())
            }, ContextCompat.getMainExecutor(requireContext()))
        } catch (e: Exception) {
            // Any setup failure is logged and the screen stays open without preview or analysis.
            Timber.e(e)
        }
    }

    /**
     * Successful Analyze Callback
     */
    override fun onAnalyzeSuccess() {
        // A passed analysis triggers a still capture; its outcome arrives later in onSaved or
        // onError of takePicture.
        takePicture()
    }

    /**
     * Back-side path: no photo is taken. The barcode license is wrapped in DriverLicense and
     * returned under "output_license".
     */
    override fun onAnalyzeBackSuccess(license: Barcode.DriverLicense) {
        binding.viewFinder.post {
            when (ImageAnalyzer.getLensFacing(captureMode)) {
                CameraSelector.LENS_FACING_FRONT -> binding.faceFrameOverlay.setImageResource(R.drawable.ic_selfie_frame_success)
                CameraSelector.LENS_FACING_BACK -> binding.cameraFrameOverlay.setImageResource(R.drawable.ic_id_frame_success)
            }
            binding.instructionText.text = getString(R.string.successfully_scanned)
            binding.doneButton.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.welcome_green
                )
            )

            // The result is set before finishing, so the caller receives RESULT_OK with the extra.
            requireActivity().setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("output_license", DriverLicense(license))
            })
            // Unbinding stops preview and analysis, so no further frames reach the analyzer during
            // the 1500 ms delay.
            cameraProviderFuture.get().unbindAll()
            // A no-argument Handler uses the current thread's looper, the main one inside post.
            // activity?. skips finish if the fragment has detached by then.
            Handler().postDelayed({
                activity?.finish()
            }, 1500)
        }
    }


    /**
     * Also reached from a capture error in takePicture. No result is set here, so the caller sees
     * the activity's default RESULT_CANCELED unless a result was set earlier.
     */
    override fun onAnalyzeFailed(ex: Throwable) {
        Timber.e(ex)

        binding.viewFinder.post {
            when (ImageAnalyzer.getLensFacing(captureMode)) {
                CameraSelector.LENS_FACING_FRONT -> binding.faceFrameOverlay.setImageResource(R.drawable.ic_selfie_frame_fail)
                CameraSelector.LENS_FACING_BACK -> binding.cameraFrameOverlay.setImageResource(R.drawable.ic_id_frame_fail)
            }
            binding.doneButton.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.gray_text_color
                )
            )
            // As on success, unbinding halts analysis before the delayed finish.
            cameraProviderFuture.get().unbindAll()
            Handler().postDelayed({
                activity?.finish()
            }, 1500)
        }
    }

    /** Binding of a useCase group */
    private fun _bindUseCases(cameraProvider: ProcessCameraProvider) {
        // Unbinds all to recreate a new bind
        cameraProvider.unbindAll()

        // Create the Preview use case
        val preview = Preview.Builder().build()
        // Choose the camera by requiring a lens facing
        val cameraSelector =
            CameraSelector.Builder().requireLensFacing(ImageAnalyzer.getLensFacing(captureMode))
                .build()
        // Attaches cameraSelector and useCases to the lifecycle
        cameraProvider.bindToLifecycle(
            viewLifecycleOwner,
            cameraSelector,
            preview,
            imageAnalyzer,
            imageCapture
        )
        // Attach the viewFinder's surface provider to preview use case
        preview.setSurfaceProvider(binding.viewFinder.surfaceProvider)
    }

    /**
     * Needs imageCapture to be bound by _bindUseCases. Otherwise takePicture reports through
     * onError, which leads to onAnalyzeFailed.
     */
    private fun takePicture() {
        // Posting moves the file creation and capture request from the analyzer thread onto the
        // view's thread.
        binding.viewFinder.post {

            // Create output file to hold the image
            val photoFile =
                createFile(FileUtils.getPicturesDirectory(), PHOTO_FORMAT, PHOTO_EXTENSION)

            // Create output options object which contains the file
            val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile)
                .build()
            // Setup image capture listener which is triggered after photo has been taken
            imageCapture.takePicture(
                outputOptions,
                executor,
                object : ImageCapture.OnImageSavedCallback {

                    // photoFile is captured from the enclosing scope because the saved-results
                    // object is not read for a path.
                    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                        onSuccessCapture(photoFile)
                    }

                    override fun onError(exc: ImageCaptureException) {
                        onAnalyzeFailed(exc)
                    }
                }
            )
        }
    }

    /**
     * Photo path: returns the absolute path of the saved JPEG under "output_path", then unbinds
     * and finishes like the other endings.
     */
    internal fun onSuccessCapture(photoFile: File) {
        Timber.v("Successfully saved")
        binding.viewFinder.post {
            when (ImageAnalyzer.getLensFacing(captureMode)) {
                CameraSelector.LENS_FACING_FRONT -> binding.faceFrameOverlay.setImageResource(R.drawable.ic_selfie_frame_success)
                CameraSelector.LENS_FACING_BACK -> binding.cameraFrameOverlay.setImageResource(R.drawable.ic_id_frame_success)
            }
            binding.instructionText.text = getString(R.string.successfully_scanned)
            binding.doneButton.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.welcome_green
                )
            )
            requireActivity().setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("output_path", photoFile.absolutePath)
            })
            cameraProviderFuture.get().unbindAll()
            Handler().postDelayed({
                activity?.finish()
            }, 1500)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the camera when the view goes away. get() waits on the main thread if the
        // provider has not resolved yet.
        cameraProviderFuture.get().unbindAll()
    }

}
