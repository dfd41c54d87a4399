/*
 * Runs each camera frame through an on-device card scanning pipeline and, when a frame passes,
 * saves it as the captured side of the document. analyze decodes and rotates the frame, then hands
 * it to a single-thread executor where processFrame segments the card, checks quality and glare,
 * and classifies which side is shown. The countdown timer counts seconds without an accepted
 * frame; once it reaches the document's scan timeout, up to four frames per side are written to
 * disk and queued for upload through WorkManager instead. A capture plays feedback and then either
 * shows a preview, moves on to the back side, or navigates to the result screen.
 */
package io.talbevo.sdk.scanner.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.navigation.Navigation
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import io.talbevo.sdk.R
import io.talbevo.sdk.background.check.DimensionUtils
import io.talbevo.sdk.core.BaseTalbevoActivity
import io.talbevo.sdk.core.utils.Logger
import io.talbevo.sdk.scanner.data.ScanEventWorker
import io.talbevo.sdk.scanner.ml.CardQualityClassifierModelExecutor
import io.talbevo.sdk.scanner.ml.CardQualityClassifierModelExecutionResult
import io.talbevo.sdk.scanner.ml.CardSideClassifierModelExecutor
import io.talbevo.sdk.scanner.ml.CardSideClassifierModelExecutionResult
import io.talbevo.sdk.scanner.ml.ImageSegmentationModelExecutor
import io.talbevo.sdk.scanner.ml.ImageSegmentationModelExecutionResult
import io.talbevo.sdk.scanner.view.CameraFragment
import io.talbevo.sdk.scanner.view.CameraFragment.DocumentFacing
import io.talbevo.sdk.scanner.view.CameraFragmentArgs
import io.talbevo.sdk.scanner.view.ScanResultAction
import io.talbevo.sdk.scanning.n.ScanningProcessor
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.UUID
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfByte
import org.opencv.core.MatOfInt
import org.opencv.core.Size
import org.opencv.imgcodecs.Imgcodecs
import org.opencv.imgproc.Imgproc
import pl.droidsonroids.gif.GifDrawable

/**
 * Owns the Mat passed to processFrameAsync or enqueueScanEvent: those paths release it, so analyze
 * never touches the frame after handing it on.
 */
internal class ScannerAnalyzer(
    private val args: CameraFragmentArgs,
    var fragment: CameraFragment,
    private val imageSegmentationModelExecutor: ImageSegmentationModelExecutor,
    private val cardSideClassifierModelExecutor: CardSideClassifierModelExecutor,
    private val cardQualityClassifierModelExecutor: CardQualityClassifierModelExecutor,
) : ImageAnalysis.Analyzer {

    /**
     * Latest toast shown, kept so it can be cancelled before a new one or on capture and
     * navigation.
     */
    var toast: Toast? = null

    /**
     * Created in init by createScanTimer, so it is initialised before any frame arrives.
     */
    lateinit var countDownTimer: CountDownTimer
    /**
     * Seconds counted by the timer's ticks since the last restartTimer; it keeps growing across
     * timer loops because onFinish restarts without resetting it.
     */
    private var timeElapsed: Int = 0

    /**
     * Number of timeout frames sent for upload on the current side; it is reset to 0 when
     * switching to the back side.
     */
    var frameCount = 0
    /**
     * Set once a frame is saved so later queued frames are dropped; cleared only when the back
     * side starts scanning.
     */
    var cardCaptured: Boolean = false

    /**
     * Borderline-quality frames rejected so far; once it reaches maxQualityRequests such frames
     * are accepted. Reset after each capture.
     */
    private var qualityRequests = 0

    private val maxQualityRequests = 5
    /**
     * Blur scores below this, together with a quality score under 0.7, reject the frame outright.
     */
    private val imageBlurThresholdLow: Int = 18
    /**
     * Blur scores at or above this, together with a quality score of at least 0.7, accept the
     * frame.
     */
    private val imageBlurThresholdHigh: Int = 27

    /**
     * Upper bound on frameCount, so at most this many timeout frames are uploaded per side.
     */
    private val imageToFrames: Int = 4

    companion object {
        // Single worker; newest frames are queued at the head so the latest one is analysed first
        private val executor = ThreadPoolExecutor(
            1, 1, 0L, TimeUnit.MILLISECONDS,
            object : LinkedBlockingDeque<Runnable>() {
                // Pushing new tasks to the head makes the one waiting task the most recent frame,
                // so stale frames are not analysed first.
                override fun offer(e: Runnable?): Boolean {
                    return super.offerFirst(e)
                }
            }
        )
    }

    var soundPool: SoundPool
    private var soundId: Int = 0

    /**
     * The timer is started here, so the timeout count begins as soon as the analyzer is built,
     * before any frame.
     */
    init {
        createScanTimer()
        soundPool = SoundPool.Builder().setMaxStreams(1).setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        ).build()
        // The returned id is what playFeedback later plays; a single stream limits overlapping
        // beeps.
        soundId = soundPool.load(fragment.requireContext(), R.raw.beep, 1)
    }

    override fun analyze(image: ImageProxy) {
        // use closes the ImageProxy at the end, which lets CameraX deliver the next frame.
        image.use {
            MatOfByte().let { buffer ->
                try {
                    // If the frame cannot be turned into bytes, the let yields null and the rest
                    // of the chain is skipped.
                    val bytes = DimensionUtils.toByteArray(image) ?: return@let null
                    buffer.alloc(bytes.size)
                    buffer.put(0, 0, bytes)
                    // imdecode returns a new Mat, so the byte buffer can be released in finally
                    // right after decoding.
                    Imgcodecs.imdecode(buffer, Imgcodecs.IMREAD_UNCHANGED)
                } finally {
                    buffer.release()
                }
            }
                ?.apply {
                    // Rotates in place so the models see the card upright, matching the device
                    // orientation CameraX reports.
                    if (image.imageInfo.rotationDegrees != 0) {
                        Core.rotate(
                            this,
                            this,
                            when (image.imageInfo.rotationDegrees) {
                                90 -> {
                                    Core.ROTATE_90_CLOCKWISE
                                }
                                180 -> {
                                    Core.ROTATE_180
                                }
                                270 -> {
                                    Core.ROTATE_90_COUNTERCLOCKWISE
                                }
                                else -> {
                                    0
                                }
                            }
                        )
                    }
                    // scanTimeout is in milliseconds and timeElapsed in seconds; for a timeout of
                    // 15000 the frame goes to upload once 15 ticks have passed and fewer than four
                    // were sent.
                    if(timeElapsed >= (args.document.scanTimeout/1000) && frameCount < imageToFrames) {
                        frameCount++
                        enqueueScanEvent(this)
                    } else {
                        processFrameAsync(this)
                    }

                }
        }
    }

    /**
     * Runs on the executor thread; releases both the segmented image and the source in finally,
     * whatever step returns early.
     */
    private fun processFrame(source: Mat) {
        var image: Mat? = null
        try {
            // Frames already queued when a capture happens are discarded here.
            if(cardCaptured) return

            image = segmentCard(source)

            // 0. Check if image decoding has failed.
            if (image == null || image.empty()) return

            // 1. Check if the frame is acceptable
            if (!isFrameAcceptable(image)) return
            // Only a frame that passed segmentation and quality resets the timeout count, so
            // repeated failures let the timeout path take over.
            restartTimer()

            // 2. Reject frames with glare
            val glare = ScanningProcessor.glareDetection(image)
            if (glare) {
                val message = fragment.getString(R.string.uq_scan_glare_detected)
                showToast(message)
                return
            }

            // Single-sided documents are captured without side classification
            val documentType = args.document.documentType
            // Single-sided documents are saved as soon as they pass glare and quality checks.
            if (documentType?.singleSideDocument == true) {
                cardCaptured = true

                saveCapturedImage(image)
                return
            }

            // 3. Request the prediction from the classifier.
            val cardSide = classifyCardSide(image)
            // Index 1 means front and 0 means back, so a frame is kept only when the predicted
            // side matches fragment.documentFacing; -1 matches neither.
            if (cardSide != -1f && (DocumentFacing.FRONT == fragment.documentFacing && 1f == cardSide) || (DocumentFacing.BACK == fragment.documentFacing && 0f == cardSide)) {
                cardCaptured = true

                saveCapturedImage(image)
            }
        } finally {
            image?.release()
            source.release()
        }
    }

    /**
     * Returns the card region cut from source using the model's mask, or null when the model run
     * fails.
     */
    private fun segmentCard(source: Mat): Mat? {
        // Segmentation model input dimensions are 256x256 (h,w).
        val decodedBuffer = preprocessFrame(source, 256.0, false)
        val segmentation = try {
            // Holds the start time first, then is overwritten with the elapsed milliseconds once
            // the run finishes.
            imageSegmentationModelExecutor.executionTimeMs = SystemClock.uptimeMillis()

            // Output mask: 256x256 float values
            val segmentationMask = ByteBuffer.allocateDirect(256 * 256 * 4)
            segmentationMask.order(ByteOrder.nativeOrder())
            imageSegmentationModelExecutor.interpreter.run(decodedBuffer, segmentationMask)
            imageSegmentationModelExecutor.executionTimeMs = SystemClock.uptimeMillis() - imageSegmentationModelExecutor.executionTimeMs
            ImageSegmentationModelExecutionResult(
                imageSegmentationModelExecutor.toMat(segmentationMask),
                imageSegmentationModelExecutor.describe()
            )
        } catch (e: Exception) {
            // A failed run yields a null mask, which makes processFrame drop the frame.
            Logger.error("ImageSegmentationModelExecutor", e)
            ImageSegmentationModelExecutionResult(
                null,
                imageSegmentationModelExecutor.describe()
            )
        }
        if(segmentation.outputMask != null) {
            return ScanningProcessor.process(segmentation.outputMask, source)
        }
        return null
    }

    /**
     * Calculate blur detection, document side detection and quality of image
     * @param source source mat on which the analysis should be performed.
     */
    private fun processFrameAsync(source: Mat) {
        // if executor is busy doing analysis, just return the source mat and skip the processing
        if (executor.activeCount > 0) return source.release()
        else executor.submit { processFrame(source) }
    }

    /**
     * Save the given image until user confirms it.
     * @param frame image to be saved.
     */
    private fun saveCapturedImage(frame: Mat) {
        val params = MatOfInt(Imgcodecs.IMWRITE_JPEG_QUALITY, 100)
        try {
            val file = "${fragment.cacheFolder.absolutePath}${File.separator}${UUID.randomUUID()}.jpg"
            when (fragment.documentFacing) {
                DocumentFacing.FRONT -> {
                    // The front path is recorded before writing, while the back path is recorded
                    // after.
                    fragment.scan.frontImage = file
                    Imgcodecs.imwrite(file, frame, params)
                    toast?.cancel()
                    if (fragment.scan.document.isFrontSideReviewEnabled) {
                        // If the activity is gone the branch returns, but finally still plays
                        // feedback and clears the queue.
                        fragment.activity?.runOnUiThread { fragment.showDocumentPreview() } ?: return
                    } else {
                        // Without front review, moves straight to the done state and then the back
                        // side or the result.
                        handleCaptureComplete()
                    }
                }
                DocumentFacing.BACK -> {
                    Imgcodecs.imwrite(file, frame, params)
                    fragment.scan.backImage = file
                    if (!fragment.scan.document.isBackSideReviewEnabled) {
                        scheduleBackSideNavigation()
                    } else {
                        fragment.activity?.runOnUiThread { fragment.showDocumentPreview() }
                    }
                }
                else -> return
            }
        } finally {
            playFeedback()
            qualityRequests = 0
            params.release()
            // Drops frames waiting behind the captured one so they are not analysed.
            executor.queue.clear()
        }
    }

    /**
     * Shows the done state at once, then navigates 2 seconds later unless the camera executor has
     * terminated in the meantime.
     */
    fun scheduleBackSideNavigation() {
        fragment.activity?.runOnUiThread { fragment.showScanDoneState() }

        val mHandler = Handler(Looper.getMainLooper())
        mHandler.postDelayed({
            if(fragment.cameraExecutor.isTerminated) return@postDelayed
            navigateToScanResult()
        }, 2000L)
    }

    /**
     * Writes the frame to disk, releases it, and schedules a ScanEventWorker with its path; the
     * write failing is only logged, and the work is still queued.
     */
    private fun enqueueScanEvent(source: Mat) {
        // Perform the operation OpenCV write
        val path = "${fragment.cacheFolder.absolutePath}${File.separator}${UUID.randomUUID()}.jpg"
        val params = MatOfInt(Imgcodecs.IMWRITE_JPEG_QUALITY, 100)
        try {
            Imgcodecs.imwrite(path, source, params)
        } catch (e: Exception) {
            Logger.error(javaClass.name, e)
        } finally {
            params.release()
            source.release()
        }

        val context = fragment.requireContext()

        // Create input data with the path and other necessary arguments
        val inputData = Data.Builder().apply {
            // Keys read by ScanEventWorker
            putString("key_token", (fragment.requireActivity() as BaseTalbevoActivity).getToken())
            // documentType is asserted non-null here, so this path requires the document to carry
            // a type.
            putString("key_document_type", args.document.documentType!!.toString())
            putString("key_frame_type", "ID_CARD_SEGMENTATION")
            putString("key_frame_file_path", path)
        }.build()

        // Require a network connection
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        // Create and enqueue the WorkRequest
        val workRequest = OneTimeWorkRequestBuilder<ScanEventWorker>()
            .setInputData(inputData)
            .setConstraints(constraints)
            .setInitialDelay(0, TimeUnit.MILLISECONDS)
            .setBackoffCriteria(BackoffPolicy.LINEAR, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
            .build()

        WorkManager.getInstance(context).enqueue(workRequest)

        // Resets timeElapsed, so after each upload normal processing resumes until the timeout
        // elapses again.
        restartTimer()
    }

    /**
     * Perform the card side classification for that frame
     * @param frame on which the classification should be performed
     */
    private fun classifyCardSide(frame: Mat): Float {
        // Default classifier image dimensions are 128x128 (h,w).
        val decodedBuffer = preprocessFrame(frame, 128.0, false)
        val result = try {
            cardSideClassifierModelExecutor.executionTimeMs = SystemClock.uptimeMillis()
            val predictions = Array(1) { FloatArray(3) }
            cardSideClassifierModelExecutor.interpreter.run(decodedBuffer, predictions)
            val classificationData = predictions[0]
            // Picks the class with the highest output; for [0.1, 0.7, 0.2] index 1 wins and the
            // score is 1.
            val index = classificationData.indices.maxByOrNull { classificationData[it] } ?: -1
            val score = when (index) {
                0 -> 0f // back
                1 -> 1f // front
                else -> -1f // invalid
            }
            cardSideClassifierModelExecutor.executionTimeMs = SystemClock.uptimeMillis() - cardSideClassifierModelExecutor.executionTimeMs
            CardSideClassifierModelExecutionResult(
                score,
                cardSideClassifierModelExecutor.describe()
            )
        } catch (e: Exception) {
            Logger.error("CardSideClassifierModelExecutor", e)
            CardSideClassifierModelExecutionResult(-1f, cardSideClassifierModelExecutor.describe())
        }
        return result.score
    }

    /**
     * Perform the quality classification for that frame
     * @param frame on which the analysis should be performed
     */
    private fun isFrameAcceptable(frame: Mat): Boolean {
        val decodedBuffer = preprocessFrame(frame, 128.0, true)
        val (score) = try {
            cardQualityClassifierModelExecutor.executionTimeMs = SystemClock.uptimeMillis()
            // Output: a single quality score
            val result = Array(1) { FloatArray(1) }
            cardQualityClassifierModelExecutor.interpreter.run(decodedBuffer, result)
            cardQualityClassifierModelExecutor.executionTimeMs = SystemClock.uptimeMillis() - cardQualityClassifierModelExecutor.executionTimeMs
            CardQualityClassifierModelExecutionResult(result[0][0], cardQualityClassifierModelExecutor.describe())
        } catch (e: Exception) {
            Logger.error("CardQualityClassifierModelExecutor", e)
            // A failed run gives -1, which falls through to the blur checks.
            CardQualityClassifierModelExecutionResult(-1f, cardQualityClassifierModelExecutor.describe())
        }
        "quality classifier: quality score ${"%.2f".format(score)}"
        if (score >= 0.8f) return true
        val blurScore = ScanningProcessor.blurDetection(frame)
        "quality classifier: blur detection score ${"%.2f".format(blurScore)}"
        return when {
            score >= 0.7f && blurScore >= imageBlurThresholdHigh -> true
            score < 0.7f && blurScore < imageBlurThresholdLow -> false
            qualityRequests < maxQualityRequests -> {
                qualityRequests++
                false
            }
            else -> true
        }
    }

    /**
     * Resizes to a square of imageSize and flattens it into floats for a model: three BGR channels
     * min-max scaled to 0..1, or one gray channel left at 0..255 for the quality classifier.
     */
    private fun preprocessFrame(
        frame: Mat,
        imageSize: Double,
        isQualityClassifier: Boolean
    ): FloatBuffer {
        var resizedFrame = Mat()
        try {
            Imgproc.resize(frame, resizedFrame, Size(imageSize, imageSize))
            // 1.1 Pre-process the image
            if (!isQualityClassifier) {
                // This conversion expects a four-channel BGRA frame.
                Imgproc.cvtColor(resizedFrame, resizedFrame, Imgproc.COLOR_BGRA2BGR)
                Core.normalize(resizedFrame, resizedFrame, 0.0, 1.0, Core.NORM_MINMAX, CvType.CV_32F)
            } else {
                Imgproc.cvtColor(resizedFrame, resizedFrame, Imgproc.COLOR_BGRA2GRAY)
                resizedFrame = resizedFrame.reshape(1)
                resizedFrame.convertTo(resizedFrame, CvType.CV_32F)
            }
            // 1.2 Take the image data
            val floatArray = FloatArray((resizedFrame.total() * resizedFrame.channels()).toInt())
            resizedFrame.get(0, 0, floatArray)
            return FloatBuffer.wrap(floatArray)
        } finally {
            resizedFrame.release()
        }
    }

    /**
     * Called on each acceptable frame, after each upload and when the back side starts.
     */
    fun restartTimer(){
        timeElapsed = 0
        countDownTimer.cancel()
        countDownTimer.start()
    }

    private fun createScanTimer(){
        // Ticks once per second over scanTimeout milliseconds, each tick adding one to
        // timeElapsed.
        countDownTimer = object: CountDownTimer(args.document.scanTimeout, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                timeElapsed ++
            }

            override fun onFinish() {
                // Restarting at the end makes the timer loop, so timeElapsed keeps rising until
                // restartTimer clears it.
                countDownTimer.start()
            }
        }
        countDownTimer.start()
    }

    /**
     * Cancels any toast first so it does not linger over the result screen.
     */
    private fun navigateToScanResult() {
        toast?.cancel()
        val navController = Navigation.findNavController(fragment.requireActivity(), R.id.container)
        navController.navigate(ScanResultAction(fragment.scan))
    }

    /**
     * Marks the scan done; single-sided documents navigate after 2 seconds, others play the flip
     * animation after 2 seconds and switch to the back side 2.5 seconds later.
     */
    fun handleCaptureComplete() {
        fragment.activity?.runOnUiThread { fragment.showScanDoneState() }

        val documentType = args.document.documentType
        if (documentType?.singleSideDocument == true) {
            Handler(Looper.getMainLooper()).postDelayed({ navigateToScanResult() }, 2000L)
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                // Skips the animation if the camera executor has terminated.
                if(fragment.cameraExecutor.isTerminated) return@postDelayed
                // Show the flip animation before switching to the back side
                fragment.activity?.runOnUiThread {
                    fragment.viewBinding!!.scanOverlay.scanFrame.visibility = View.GONE
                    fragment.viewBinding!!.scanOverlay.scanInstructions.visibility = View.GONE

                    fragment.viewBinding!!.scanOverlay.animationLayout.visibility = View.VISIBLE
                    fragment.viewBinding!!.animationBackground.visibility = View.VISIBLE
                    fragment.viewBinding!!.scanOverlay.animationImage.setImageResource(R.raw.uq_scan_id_flip)
                    (fragment.viewBinding!!.scanOverlay.animationImage.drawable as GifDrawable).start()
                }
                Handler(Looper.getMainLooper()).postDelayed({
                    if(fragment.cameraExecutor.isTerminated) return@postDelayed
                    fragment.showScanningState()
                    fragment.documentFacing = DocumentFacing.BACK
                    fragment.activity?.runOnUiThread { fragment.updateInstructionText() }

                    // Only now are frames processed again, so frames arriving during the animation
                    // are dropped by the cardCaptured check.
                    cardCaptured = false
                    frameCount = 0
                    restartTimer()
                }, 2500L)
            }, 2000L)
        }
    }

    /**
     * Runs on the UI thread, replacing any visible toast with the new message.
     */
    private fun showToast(message: String) {
        fragment.activity?.runOnUiThread {
            toast?.cancel()
            Toast
                .makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT)
                .apply {
                    setGravity(Gravity.CENTER_HORIZONTAL, 0, 0)
                    show()
                }
                .also { toast = it }
        }
    }

    private fun playFeedback() {
        // Stops the timeout count while the capture is handled; restartTimer starts it again for
        // the next side.
        countDownTimer.cancel()

        // play sound
        soundPool.play(soundId, 1f, 1f, 0, 0, 1f)

        // vibration
        val vibrator = fragment.requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // VibrationEffect exists only from API 26; older devices use the deprecated duration
        // overload with the same 200 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200L, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(200)
        }
    }
}
