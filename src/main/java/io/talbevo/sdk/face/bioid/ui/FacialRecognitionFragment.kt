/*
 * Runs a face-capture screen. A CameraX front-camera preview and analysis pipeline sends each
 * frame on a single background thread to a presenter. The presenter calls back through the
 * FacialRecognitionView methods to show hints and hand over three captured frames. Between the
 * third capture and the live capture, sensor listeners record device acceleration and pitch. When
 * the live frame arrives, that movement either restarts face detection or sends the images to the
 * view model. The view model validates them for enrollment, or verifies them for account recovery
 * when recovery data was passed. The view model's LiveData then drives error dialogs, the
 * three-strike failure limit and finishing the hosting activity.
 */
package io.talbevo.sdk.face.bioid.ui

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import io.talbevo.sdk.R
import io.talbevo.sdk.core.AccountRecoveryData
import io.talbevo.sdk.core.BaseTalbevoActivity
import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.TracePage
import io.talbevo.sdk.core.analytics.TraceStatus
import io.talbevo.sdk.core.analytics.TraceStatusCode
import io.talbevo.sdk.core.analytics.TracingExecutor
import io.talbevo.sdk.core.data.PreferenceStore
import io.talbevo.sdk.core.exceptions.ApiException
import io.talbevo.sdk.core.network.ErrorStatus
import io.talbevo.sdk.core.network.NetworkErrorHandler
import io.talbevo.sdk.core.specifications.FacialRecognitionSpecification
import io.talbevo.sdk.core.utils.Logger
import io.talbevo.sdk.core.utils.Status
import io.talbevo.sdk.core.utils.Step
import io.talbevo.sdk.core.view.custom.CustomProgressDialog
import io.talbevo.sdk.databinding.UqFaceFragmentFacialRecognitionBinding
import io.talbevo.sdk.face.bioid.FaceVerificationViewModel
import io.talbevo.sdk.face.bioid.base.Direction
import io.talbevo.sdk.face.bioid.base.image.CameraFrame
import io.talbevo.sdk.face.bioid.base.opengl.HeadDirection
import io.talbevo.sdk.face.bioid.base.opengl.RajawaliHeadOverlayView
import io.talbevo.sdk.face.bioid.di.ComponentHolder
import io.talbevo.sdk.face.bioid.postFaceValidate
import io.talbevo.sdk.face.bioid.postFaceVerify
import io.talbevo.sdk.face.bioid.domain.model.FaceValidateRequest
import io.talbevo.sdk.face.bioid.domain.model.FaceVerifyInput
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.round
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FacialRecognitionFragment : Fragment(), FacialRecognitionView, SensorEventListener {

    /**
     * Filled by ComponentHolder in onCreate and needed before the view model is created there.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Read only for the session id attached to every trace event.
     */
    @Inject
    lateinit var sharedPreferences: PreferenceStore

    private lateinit var viewModel: FaceVerificationViewModel
    private var presenter: FacialRecognitionPresenter? = null

    /**
     * Y-plane bytes of the first captured frame; requestVerification reads it, so
     * onFaceImageCaptured must run before a verification is sent.
     */
    private lateinit var faceImage: ByteArray
    private lateinit var liveImage2: ByteArray
    /**
     * Null means the third frame has not been captured in this attempt; onLiveImageCaptured
     * branches on it and onCheckFinished resets it.
     */
    private var thirdImage: ByteArray? = null
    /**
     * Counts liveness and no-match failures; it is kept across recreation through the saved state,
     * and reaching 3 ends the flow with a failure result.
     */
    private var failedCount = 0
    /**
     * Set in onPause so that onResume rebinds the camera only after a real pause; the first bind
     * comes from startCamera.
     */
    private var paused = false
    /**
     * When non-null, the recovery path is chosen: verify instead of validate, and the
     * ACCOUNT_RECOVERY trace category instead of ENROLLMENT.
     */
    private var verificationParams: AccountRecoveryData? = null
    private lateinit var configuration: FacialRecognitionSpecification
    private lateinit var cameraExecutor: ExecutorService
    private lateinit var imagePreview: Preview
    private lateinit var camera: Camera
    private lateinit var imageAnalysis: ImageAnalysis
    private var frameAnalyzer: FrameAnalyzer? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var headOverlayView: RajawaliHeadOverlayView? = null

    /**
     * Used for both preview and analysis; analysis is also capped at this size.
     */
    private val targetResolution = Size(480, 640)
    private var _binding: UqFaceFragmentFacialRecognitionBinding? = null
    /**
     * Throws if used before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    /**
     * Latest raw accelerometer and magnetometer readings; getRotationMatrix needs both to derive
     * the orientation.
     */
    private val gravity = FloatArray(3)
    private val geomagnetic = FloatArray(3)
    private val rotationMatrix = FloatArray(9)
    private val orientation = FloatArray(3)
    /**
     * Pitch in degrees from the latest sensor event; previousAngle is the baseline taken at face
     * capture, and the two are compared when the live frame arrives.
     */
    private var currentAngle = 0.0
    private var previousAngle = 0.0
    /**
     * Running smoothed linear acceleration; accelerometerData holds the per-event remainders that
     * onLiveImageCaptured integrates into a displacement.
     */
    private val filteredAcceleration = FloatArray(3)
    private val accelerometerData = mutableListOf<FloatArray>()
    private lateinit var sensorManager: SensorManager

    companion object {}

    /**
     * Injection must come first because the view model creation reads the lateinit factory.
     * Arguments take one of two forms. If a "data" entry is present, it is AccountRecoveryData
     * carrying the specification. Otherwise the specification comes directly from
     * "key_facial_recognition". The !! and the cast throw when the expected entry is absent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentHolder.component?.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(FaceVerificationViewModel::class.java)
        // Registers the LiveData observers with this fragment as lifecycle owner, so results are
        // delivered only while it is active.
        observeViewModel()

        sensorManager = requireActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager

        if (arguments?.containsKey("data") == true) {
            verificationParams = arguments?.getParcelable("data")
            configuration = verificationParams?.facialRecognitionSpecification!!
        } else {
            configuration = arguments?.getParcelable<FacialRecognitionSpecification>("key_facial_recognition") as FacialRecognitionSpecification
        }

        // Restores the failure count so the three-attempt limit is not reset by recreation.
        if (savedInstanceState != null) {
            failedCount = savedInstanceState.getInt("failedCount")
        }

        // The presenter receives the application context, not the activity.
        presenter = VerificationPresenter(requireContext().applicationContext, this)
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated without the container, so no parent layout params are applied.
        _binding = UqFaceFragmentFacialRecognitionBinding.bind(layoutInflater.inflate(R.layout.uq_face_fragment_facial_recognition, null, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Single thread for the frame analyzer; it is shut down in onDestroy.
        cameraExecutor = Executors.newSingleThreadExecutor()
        binding.btnBack.setOnClickListener { activity?.onBackPressed() }
        binding.btnStart.setOnClickListener { onStartClicked(it) }

        // Posting defers startCamera until the preview view is laid out, because startCamera reads
        // previewView.display.rotation.
        binding.previewView.post { startCamera() }
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }

    override fun onDestroyView() {
        // Releases the overlay renderer while the view still exists.
        headOverlayView?.renderer?.release()
        super.onDestroyView()
    }

    /**
     * Does nothing until bindCamera has inflated the head overlay. Otherwise it starts the
     * presenter, swaps the start UI for the find-face hint, clears motion data from any earlier
     * attempt and logs a START trace.
     */
    private fun onStartClicked(view: View) {
        if (headOverlayView == null) {
            return
        }

        presenter?.start()
        view.visibility = View.GONE
        binding.message.visibility = View.GONE
        binding.errorMessage.visibility = View.GONE
        hideHeadOverlay()
        binding.unobtrusiveMessage.visibility = View.VISIBLE
        binding.unobtrusiveMessage.text = getString(R.string.uq_face_facial_recognition_find_face)

        headOverlayView?.apply {
            if (renderer.sceneInitialized) {
                renderer.light.isVisible = true
            }
        }

        // Resets the angles and samples so readings from a previous attempt do not affect the next
        // movement check.
        previousAngle = 0.0
        currentAngle = 0.0
        accelerometerData.clear()

        TracingExecutor.getInstance().execute(
            trace = Trace(
                sessionId = sharedPreferences.getString("key_session_id") ?: "",
                category = if (verificationParams == null) TraceCategory.ENROLLMENT else TraceCategory.ACCOUNT_RECOVERY,
                event = TraceEvent.START,
                status = TraceStatus.SUCCESS,
                page = TracePage.FACE
            )
        )
    }

    /**
     * Stops the camera and sensors and unlocks orientation. It also puts the start button back, so
     * after a pause the user must start a new attempt.
     */
    override fun onPause() {
        cameraProvider?.unbindAll()
        paused = true
        sensorManager.unregisterListener(this)
        super.onPause()
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        presenter!!.onPause()
        hideHeadOverlay()
        binding.btnStart.visibility = View.VISIBLE
        binding.message.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Locks the current orientation while the screen is visible; onPause sets it back to
        // unspecified.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        presenter!!.onResume()
        // Only a resume that follows onPause rebinds; the first bind happens in startCamera.
        if (paused) {
            bindCamera()
            paused = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("failedCount", failedCount)
    }

    override fun onInitMessageHided() {
        showMessage(R.string.uq_face_facial_recognition_init)
    }

    /**
     * Code 1 asks to move closer and 2 to move further; -1 and any other value show the find-face
     * hint.
     */
    override fun showFaceDistanceHint(hint: Int) {
        return when (hint) {
            1 -> showHint(R.string.uq_face_facial_recognition_move_closer)
            2 -> showHint(R.string.uq_face_facial_recognition_move_further)
            -1 -> showHint(R.string.uq_face_facial_recognition_find_face)
            else -> showHint(R.string.uq_face_facial_recognition_find_face)
        }
    }

    override fun showFaceDetected() {
        binding.unobtrusiveMessage.visibility = View.VISIBLE
        binding.unobtrusiveMessage.setText(R.string.uq_face_facial_recognition_face_detected)
    }

    /**
     * The direction is not used; every direction shows the same generic move hint.
     */
    override fun showDirectionHint(direction: Direction) {
        showHint(R.string.uq_face_facial_recognition_move)
    }

    /**
     * Turns the overlay light on once the scene is ready; the overlay is set to HeadDirection.DOWN
     * whatever direction is passed.
     */
    override fun showDirectionOverlay(direction: Direction) {
        headOverlayView?.apply {
            if (renderer.sceneInitialized) {
                renderer.light.isVisible = true
            }
        }
        binding.unobtrusiveMessage.visibility = View.VISIBLE
        headOverlayView?.setDirection(HeadDirection.DOWN)
    }

    /**
     * Shows the face-detection warning, stops the sensors and logs a FACE_TIMEOUT failure trace.
     */
    override fun onFaceTimeout() {
        showMessage(R.string.uq_face_facial_recognition_warning_face_detection)
        sensorManager.unregisterListener(this)
        TracingExecutor.getInstance().execute(
            trace = Trace(
                sessionId = sharedPreferences.getString("key_session_id") ?: "",
                category = if (verificationParams == null) TraceCategory.ENROLLMENT else TraceCategory.ACCOUNT_RECOVERY,
                event = TraceEvent.COMPLETE,
                status = TraceStatus.FAILURE,
                page = TracePage.FACE,
                statusCode = TraceStatusCode.FACE_TIMEOUT
            )
        )
    }

    /**
     * Also called from onLiveImageCaptured when no third frame exists. It stops the sensors and
     * logs a failure trace like onFaceTimeout.
     */
    override fun onMotionTimeout() {
        showMessage(R.string.uq_face_facial_recognition_warning_motion_detection)
        sensorManager.unregisterListener(this)
        TracingExecutor.getInstance().execute(
            trace = Trace(
                sessionId = sharedPreferences.getString("key_session_id") ?: "",
                category = if (verificationParams == null) TraceCategory.ENROLLMENT else TraceCategory.ACCOUNT_RECOVERY,
                event = TraceEvent.COMPLETE,
                status = TraceStatus.FAILURE,
                page = TracePage.FACE,
                statusCode = TraceStatusCode.FACE_TIMEOUT
            )
        )
    }

    /**
     * Takes the current pitch as the baseline for the movement check; throws if the frame or its Y
     * plane is null.
     */
    override fun onFaceImageCaptured(img: CameraFrame?) {
        previousAngle = currentAngle
        faceImage = img?.y!!
    }

    /**
     * Final capture step, which decides whether the device stayed still enough to submit the three
     * frames.
     */
    override fun onLiveImageCaptured(img: CameraFrame?) {
        liveImage2 = img?.y!!

        // Without a third frame no motion data was recorded, so pending presenter messages are
        // cleared, the motion warning is shown and the presenter moves on.
        if (thirdImage == null) {
            // Third image wasn't captured
            (presenter as FacialRecognitionBasePresenter).removeMessages()
            onMotionTimeout()
            (presenter as FacialRecognitionBasePresenter).nextStage()
        } else {
            // Integrate the recorded linear acceleration twice to estimate the device displacement
            var velocityX = 0.0
            var velocityY = 0.0
            var velocityZ = 0.0
            var positionX = 0.0
            var positionY = 0.0
            var positionZ = 0.0
            val deltaTime = 0.1
            // Each step averages two neighbouring samples (trapezoid rule) and uses a fixed 0.1 s
            // step whatever the real sample spacing. For example, samples (1,0,0) and (1,0,0) give
            // velocityX 0.1 and positionX 0.01. With fewer than two samples the position stays at
            // zero.
            for (i in 1 until accelerometerData.size) {
                val a1 = accelerometerData[i - 1]
                val a2 = accelerometerData[i]
                val averageAccelX = (a1[0] + a2[0]) / 2.0f
                val averageAccelY = (a1[1] + a2[1]) / 2.0f
                val averageAccelZ = (a1[2] + a2[2]) / 2.0f

                velocityX += averageAccelX * deltaTime
                velocityY += averageAccelY * deltaTime
                velocityZ += averageAccelZ * deltaTime

                positionX += velocityX * deltaTime
                positionY += velocityY * deltaTime
                positionZ += velocityZ * deltaTime
            }

            // The displacement length is scaled by 9.81; the 0.01 from the example gives about
            // 0.098, far below the threshold of 2.
            val magnitude = sqrt(positionX * positionX + positionY * positionY + positionZ * positionZ) * 9.81f
            // Compares absolute pitch values: a baseline of 10.0 and a current value of 17.0 give
            // 7, which exceeds 5 and forces a retry.
            val rotationDiff = abs(abs(previousAngle) - abs(currentAngle))

            // Either too much estimated travel or too much pitch change rejects the capture.
            if (magnitude > 2 || rotationDiff > 5) {
                // movement recognized, try again
                headOverlayView?.setDirection(HeadDirection.AHEAD)
                binding.errorMessage.visibility = View.VISIBLE
                // After 3 s the error is hidden and face detection restarts, unless the activity
                // is finishing; this casts the presenter to VerificationPresenter.
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    if (activity?.isFinishing == false) {
                        binding.errorMessage.visibility = View.GONE
                        (presenter as VerificationPresenter).startFaceDetection()
                    }
                }, 3000L)
                // The sensors stay registered in this branch; clearing the samples and baseline
                // makes the next window start from zero.
                previousAngle = 0.0
                accelerometerData.clear()
            } else {
                // The device was still enough, so the sensors are stopped and the three frames are
                // sent.
                sensorManager.unregisterListener(this)
                previousAngle = 0.0
                accelerometerData.clear()
                requestVerification(childFragmentManager, getString(R.string.uq_validating_data))
            }
        }
    }

    /**
     * Unregistering first keeps each sensor from being registered twice across attempts. A sensor
     * type the device lacks is skipped, and onSensorChanged then keeps the zeros or last values in
     * its buffer.
     */
    override fun onThirdImageCaptured(img: CameraFrame?) {
        sensorManager.unregisterListener(this)
        sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION)?.also { accelerometer ->
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI, SensorManager.SENSOR_DELAY_UI)
        }
        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.also { accelerometer ->
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI, SensorManager.SENSOR_DELAY_UI)
        }
        sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)?.also { geomagnetic ->
            sensorManager.registerListener(this, geomagnetic, SensorManager.SENSOR_DELAY_UI, SensorManager.SENSOR_DELAY_UI)
        }
        // Stored after the listeners start; a non-null value tells onLiveImageCaptured that motion
        // data was collected.
        thirdImage = img?.y!!
    }

    /**
     * Needs imagePreview and imageAnalysis from startCamera and does nothing while cameraProvider
     * is null. It rebinds both use cases to the front lens under this fragment's lifecycle, then
     * attaches the preview surface.
     */
    private fun bindCamera(){
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
            .build()

        cameraProvider?.let { cameraProvider ->
            cameraProvider.unbindAll()

            // A variable number of use-cases can be passed here -
            // camera provides access to CameraControl & CameraInfo
            camera = cameraProvider.bindToLifecycle(
                this,
                cameraSelector,
                imagePreview,
                imageAnalysis
            )
            camera.run {
                cameraControl
                cameraInfo
            }
            // Attach the viewfinder's surface provider to the preview use case
            imagePreview.setSurfaceProvider(binding.previewView.surfaceProvider)

            // A ViewStub loses its parent once inflated, so the overlay is inflated only on the
            // first bind.
            if (binding.viewStub.parent != null) {
                headOverlayView = binding.viewStub.inflate() as RajawaliHeadOverlayView
            }
        }
    }

    /**
     * Reacts to view-model status. ERROR produces feedback, a retry or a final failure. DONE
     * finishes with RESULT_OK and no data. Other steps are ignored.
     */
    private fun onResultChanged(result: Status) {
        when (result.step) {
            Step.ERROR -> {
                Logger.logException(javaClass.name, result.error!!)
                val context = requireContext()
                val errorHandler = NetworkErrorHandler(context)

                // Local handling runs only when NetworkErrorHandler.handleError returns null;
                // otherwise only the loading dialog is released.
                if (errorHandler.handleError(
                        requireActivity() as BaseTalbevoActivity,
                        result.error!!,
                        false
                    ) == null) {
                    // A non-API error shows the generic message. An API error is traced first. The
                    // two face failures then show their own dialog and return early. Any other
                    // code is mapped to a string by NetworkErrorHandler.
                    val errorMessageId =
                        if (result.error !is ApiException) {
                            R.string.uq_error_something_wrong
                        } else {
                            // The API error message is used as a code: the two face codes map to
                            // their own trace status, and anything else is UNEXPECTED_ERROR with
                            // the raw message attached.
                            val errorMessageRes: String? = (result.error as ApiException).errorMessage
                            val statusCode = when (errorMessageRes) {
                                "FACE_LIVENESS_FAILED" -> TraceStatusCode.FACE_LIVENESS_FAILED
                                "FACE_NO_MATCH" -> TraceStatusCode.FACE_NO_MATCH
                                else -> TraceStatusCode.UNEXPECTED_ERROR
                            }
                            TracingExecutor.getInstance().execute(
                                trace = Trace(
                                    sessionId = sharedPreferences.getString("key_session_id") ?: "",
                                    category = if (verificationParams == null) TraceCategory.ENROLLMENT else TraceCategory.ACCOUNT_RECOVERY,
                                    event = TraceEvent.COMPLETE,
                                    status = TraceStatus.FAILURE,
                                    page = TracePage.FACE,
                                    statusCode = statusCode,
                                    message = if (statusCode == TraceStatusCode.UNEXPECTED_ERROR) (result.error as ApiException).errorMessage else null
                                )
                            )

                            when ((result.error as ApiException).errorMessage) {
                                "FACE_LIVENESS_FAILED" -> {
                                    // From 2 earlier failures this becomes 3, which reports
                                    // FACE_RECOGNITION_FAILED to the activity and stops.
                                    failedCount++

                                    if (failedCount >= 3) {
                                        (requireActivity() as BaseTalbevoActivity).onResult(
                                            success = false,
                                            errorStatus = ErrorStatus.FACE_RECOGNITION_FAILED
                                        )
                                        return
                                    }

                                    // The dialog is non-cancelable and sized to 90% of the screen,
                                    // so a 1080×2340 display gives 972×2106; only the try-again
                                    // button closes it.
                                    val dialog = Dialog(requireContext())
                                    dialog.setCancelable(false)
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                    dialog.setContentView(R.layout.uq_face_dialog_face_liveness_failed)
                                    val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
                                    val height = (resources.displayMetrics.heightPixels * 0.9).toInt()
                                    dialog.window?.setLayout(width, height)
                                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                    dialog.show()

                                    // Try again resets the overlay and start UI and lets the
                                    // presenter retry; the user must press start again.
                                    dialog.findViewById<Button>(R.id.btnTryAgain).setOnClickListener {
                                        dialog.dismiss()
                                        hideHeadOverlay()
                                        headOverlayView?.stop()
                                        binding.btnStart.visibility = View.VISIBLE
                                        binding.message.visibility = View.VISIBLE
                                        presenter?.retry()
                                    }

                                    // Needed here because the early return skips the release at
                                    // the end of the ERROR branch.
                                    releaseLoading(childFragmentManager)

                                    return
                                }
                                "FACE_NO_MATCH" -> {
                                    // Same three-strike counter as liveness failures; both kinds
                                    // add to one total.
                                    failedCount ++

                                    if (failedCount >= 3) {
                                        (requireActivity() as BaseTalbevoActivity).onResult(
                                            success = false,
                                            errorStatus = ErrorStatus.FACE_RECOGNITION_FAILED
                                        )
                                        return
                                    }

                                    val dialog = Dialog(requireContext())
                                    dialog.setCancelable(false)
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                    dialog.setContentView(R.layout.uq_face_dialog_face_mismatch)
                                    val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
                                    val height = (resources.displayMetrics.heightPixels * 0.9).toInt()
                                    dialog.window?.setLayout(width, height)
                                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                    dialog.show()

                                    dialog.findViewById<Button>(R.id.btnTryAgain).setOnClickListener {
                                        dialog.dismiss()
                                        hideHeadOverlay()
                                        headOverlayView?.stop()
                                        binding.btnStart.visibility = View.VISIBLE
                                        binding.message.visibility = View.VISIBLE
                                        presenter?.retry()
                                    }

                                    // Released before returning, for the same reason as in the
                                    // liveness branch.
                                    releaseLoading(childFragmentManager)
                                    return
                                }
                                else -> {
                                    // A null message is looked up as an empty string.
                                    errorHandler.toErrorStringRes(errorMessageRes ?: "")
                                }
                            }
                        }

                    // Shown for generic and mapped errors; OK resets the screen exactly like the
                    // try-again buttons.
                    AlertDialog.Builder(requireActivity())
                        .setMessage(errorMessageId)
                        .setCancelable(false)
                        .setPositiveButton(R.string.uq_ok) { dialogInterface: DialogInterface, _: Int ->
                            dialogInterface.dismiss()
                            hideHeadOverlay()
                            headOverlayView?.stop()
                            binding.btnStart.visibility = View.VISIBLE
                            binding.message.visibility = View.VISIBLE
                            presenter?.retry()
                        }
                        .show()
                }

                // Reached for errors that handleError processed and for those shown in the
                // AlertDialog.
                releaseLoading(childFragmentManager)
            }
            Step.DONE -> {
                // Successful completion without a payload; verifyResult delivers data through
                // finishWithResult instead.
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
            else -> {
                // nothing to do
            }
        }
    }

    /**
     * With no recovery data it validates the three frames using the specification's enabled flag
     * and match levels. Otherwise it verifies them against the enrollment identifier with the
     * specification's timeout. The call runs on the IO dispatcher and results come back through
     * the observed LiveData. It throws if thirdImage is null.
     */
    private fun requestVerification(fragmentManager: FragmentManager, message: String) {
        showLoading(fragmentManager, message)

        if (verificationParams == null) {
            val request = FaceValidateRequest(faceImage, liveImage2, thirdImage!!)
            val token = (activity as BaseTalbevoActivity).getToken()
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.postFaceValidate(token, configuration.enabled, configuration.matchLevels, request)
            }
        } else {
            val input = FaceVerifyInput(verificationParams!!.enrollmentIdentifier, faceImage, liveImage2, thirdImage!!)
            val token = (activity as BaseTalbevoActivity).getToken()
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.postFaceVerify(token, configuration.timeout, input)
            }
        }
    }

    /**
     * verifyResult finishes the activity with its string; status goes to onResultChanged.
     */
    private fun observeViewModel() {
        viewModel.verifyResult.observe(this) {
            finishWithResult(it)
        }
        viewModel.status.observe(this) {
            onResultChanged(it)
        }
    }

    /**
     * Dismisses the shared progress dialog and clears the static reference, then removes any
     * fragment still tagged "dialog"; the transaction is committed only when such a fragment
     * exists.
     */
    private fun releaseLoading(fragmentManager: FragmentManager){
        CustomProgressDialog.instance?.dismiss()
        CustomProgressDialog.instance = null
        fragmentManager.beginTransaction().run {
            val prev: Fragment? = fragmentManager.findFragmentByTag("dialog")
            prev?.let { remove(it).commit() }
        }
    }

    /**
     * Replaces any fragment tagged "dialog" with a new non-cancelable progress dialog whose
     * "title" argument is the message, and keeps it in the static instance for releaseLoading. The
     * state-loss commit avoids an exception if state was already saved.
     */
    private fun showLoading(fragmentManager: FragmentManager, message: String) {
        fragmentManager.beginTransaction().let {
            val fragmentManager = fragmentManager.findFragmentByTag("dialog")
            if (fragmentManager != null) {
                it.remove(fragmentManager)
            }

            it.addToBackStack(null)
            val dialogFragment: DialogFragment = CustomProgressDialog()
            val bundle = Bundle()
            bundle.putString("title", message)
            dialogFragment.arguments = bundle
            dialogFragment.isCancelable = false
            dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_AppCompat_Light)
            it.add(dialogFragment, "dialog")
            CustomProgressDialog.instance = dialogFragment as CustomProgressDialog

            it.commitAllowingStateLoss()
        }
    }

    /**
     * Returns the string under the "data" extra with RESULT_OK.
     */
    private fun finishWithResult(data: String){
        val intent = Intent().apply {
            putExtra("data", data)
        }
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    /**
     * Does nothing once a camera is bound. The provider arrives asynchronously, and its listener
     * runs on the main thread, so it can read the preview view's display.
     */
    override fun startCamera() {
        if (this::camera.isInitialized) {
            // Camera already started.
            return
        }

        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()

            // Preview
            imagePreview = Preview.Builder()
                .setTargetResolution(targetResolution)
                .setTargetRotation(binding.previewView.display.rotation)
                .build()

            // Analyzer
            imageAnalysis = ImageAnalysis.Builder()
                .setTargetResolution(targetResolution)
                .setMaxResolution(targetResolution)
                .setTargetRotation(binding.previewView.display.rotation)
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build().also {
                    // The analyzer captures the presenter, which must already exist; onCreate sets
                    // it.
                    frameAnalyzer = FrameAnalyzer(presenter!!)
                    it.setAnalyzer(cameraExecutor, frameAnalyzer!!)
                }

            bindCamera()
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * Both helpers show the same text view; the split only names the kind of text.
     */
    private fun showHint(hint: Int) {
        binding.unobtrusiveMessage.visibility = View.VISIBLE
        binding.unobtrusiveMessage.setText(hint)
    }

    private fun showMessage(message: Int) {
        binding.unobtrusiveMessage.visibility = View.VISIBLE
        binding.unobtrusiveMessage.setText(message)
    }

    override fun showMessageForResult() {
        // not used
    }

    /**
     * The success flag is not used. Clearing the third frame makes the next attempt record motion
     * again, and the UI returns to the start state.
     */
    override fun onCheckFinished(success: Boolean) {
        thirdImage = null

        hideHeadOverlay()
        binding.btnStart.visibility = View.VISIBLE
        binding.message.visibility = View.VISIBLE
        presenter?.retry()
    }

    override fun resetOverlay() {
        headOverlayView?.reset()
    }

    /**
     * Stops the animation, hides the hint text and faces the head straight ahead.
     */
    override fun hideHeadOverlay() {
        headOverlayView?.stop()
        binding.unobtrusiveMessage.visibility = View.GONE
        headOverlayView?.setDirection(HeadDirection.AHEAD)
    }

    /**
     * Runs for all three registered sensor types; every event also refreshes the pitch at the end.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) return

        if (event.sensor.type == Sensor.TYPE_LINEAR_ACCELERATION) {
            // Low-pass filter; the remainder is stored as the device's acceleration
            val alpha = 0.8f
            filteredAcceleration[0] = (1 - alpha) * filteredAcceleration[0] + alpha * event.values[0]
            filteredAcceleration[1] = (1 - alpha) * filteredAcceleration[1] + alpha * event.values[1]
            filteredAcceleration[2] = (1 - alpha) * filteredAcceleration[2] + alpha * event.values[2]

            val gravityX: Float =
                (event.values[0] - filteredAcceleration[0])
            val gravityY: Float =
                (event.values[1] - filteredAcceleration[1])
            val gravityZ: Float =
                (event.values[2] - filteredAcceleration[2])

            accelerometerData.add(floatArrayOf(gravityX, gravityY, gravityZ))

        } else if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            // Only the latest readings are kept; both buffers feed getRotationMatrix.
            System.arraycopy(event.values, 0, gravity, 0, gravity.size)
        } else if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geomagnetic, 0, geomagnetic.size)
        }

        SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)
        // getOrientation returns radians with pitch at index 1, which is converted to degrees
        // here.
        val angle = Math.toDegrees(SensorManager.getOrientation(rotationMatrix, orientation)[1].toDouble())
        // Shifts the pitch into 0–360 and rounds it to two decimals: −30° becomes 330.0, and
        // −0.004° becomes 359.996 and rounds to 360.0.
        currentAngle = round(
            (angle + 360) % 360 * 100
        ) / 100
    }

    /**
     * Accuracy changes are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /**
     * Runs on cameraExecutor. Each frame is wrapped as a CameraFrame and passed to the presenter,
     * and use closes the ImageProxy afterwards so CameraX can deliver the next frame.
     */
    private class FrameAnalyzer(private val presenter: FacialRecognitionPresenter) : ImageAnalysis.Analyzer {
        override fun analyze(image: ImageProxy) {
            image.use {
                presenter.onFrameCaptured(CameraFrame.from(it))
            }
        }
    }
}
