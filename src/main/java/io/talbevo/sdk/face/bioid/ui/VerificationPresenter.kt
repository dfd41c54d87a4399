package io.talbevo.sdk.face.bioid.ui

import android.content.Context
import io.talbevo.sdk.core.utils.Logger
import io.talbevo.sdk.face.bioid.FacialRecognitionActivity
import io.talbevo.sdk.face.bioid.base.Direction
import io.talbevo.sdk.face.bioid.base.image.CameraFrame
import java.io.File
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfRect
import org.opencv.core.Size
import org.opencv.objdetect.CascadeClassifier

/**
 * Liveness check: finds the face with the cascade classifier that FacialRecognitionActivity copied
 * to internal storage, takes the face image once the face fills the frame well for a few frames,
 * then asks the user to move the head down and takes the third and the live image.
 */
internal class VerificationPresenter(
    private val context: Context,
    view: FacialRecognitionView
) : FacialRecognitionBasePresenter(view) {

    /**
     * Loaded on first use on the analysis thread; while loading fails it stays null and is retried
     * on every frame.
     */
    private var classifier: CascadeClassifier? = null
    private var goodFrames = 0
    /**
     * Starts at 0, so the first non-zero hint is always shown.
     */
    private var lastHint = 0
    private var thirdTaken = false
    /**
     * Newest frame in any stage but paused; what the third and live images hand over, null before
     * the first frame.
     */
    private var latest: CameraFrame? = null

    override fun onResume() {
        super.onResume()
        // The camera is started on every resume.
        view.startCamera()
    }

    /** Looks for the face again, after the movement check failed. */
    fun startFaceDetection() {
        removeMessages()
        enterStage(Stage.FACE)
    }

    override fun enterStage(next: Stage) {
        stage = next
        // Each stage starts its count of good frames from zero.
        goodFrames = 0
        thirdTaken = false
        when (next) {
            // Stage is checked when the timeout fires, because the face may have been found or the
            // check reset meanwhile.
            Stage.FACE -> handler.postDelayed({
                if (stage == Stage.FACE) {
                    stage = Stage.IDLE
                    // The check ends first, so the timeout's message stays on the screen beside Start.
                    view.onCheckFinished(false)
                    view.onFaceTimeout()
                }
            }, FACE_TIMEOUT_MS)
            Stage.MOTION -> {
                view.showDirectionOverlay(Direction.DOWN)
                view.showDirectionHint(Direction.DOWN)
                // The third image is taken while the head moves, the live one when the move is done.
                handler.postDelayed({ if (stage == Stage.MOTION) takeThird() }, THIRD_IMAGE_DELAY_MS)
                // Both delays count from the start of MOTION: third image at 1.5 s, live image at
                // 3 s.
                handler.postDelayed({ if (stage == Stage.MOTION) takeLive() }, LIVE_IMAGE_DELAY_MS)
            }
            else -> Unit
        }
    }

    private fun takeThird() {
        thirdTaken = true
        view.onThirdImageCaptured(latest)
    }

    private fun takeLive() {
        // DONE comes before the hand-over so the delayed steps and frame handling find nothing
        // left to do.
        stage = Stage.DONE
        view.hideHeadOverlay()
        view.onLiveImageCaptured(latest)
    }

    override fun onFrameCaptured(frame: CameraFrame) {
        if (paused) return
        latest = frame
        if (stage != Stage.FACE) return
        val hint = faceDistance(frame)
        if (hint == 0) {
            goodFrames++
            if (goodFrames == FRAMES_TO_CAPTURE) {
                // Runs on the main thread; stage is checked again since a timeout or pause may
                // have come first.
                handler.post {
                    if (stage == Stage.FACE) {
                        removeMessages()
                        view.showFaceDetected()
                        // The frame that completed the run, not whatever is latest when this runs.
                        view.onFaceImageCaptured(frame)
                        enterStage(Stage.MOTION)
                    }
                }
            }
        } else {
            goodFrames = 0
            // Posted only when the hint changes, so the screen is not updated every frame.
            if (hint != lastHint) handler.post { if (stage == Stage.FACE) view.showFaceDistanceHint(hint) }
        }
        lastHint = hint
    }

    /**
     * 0 when one face covers a good share of the frame's width, 1 when it is too small, 2 when too
     * large, -1 when there is none.
     */
    private fun faceDistance(frame: CameraFrame): Int {
        // A classifier that cannot load counts as no face, so the check ends by timeout.
        val detector = classifier ?: loadClassifier() ?: return -1
        val gray = Mat(frame.height, frame.width, CvType.CV_8UC1)
        val faces = MatOfRect()
        try {
            // height rows by width columns of one byte each match the Y plane's layout.
            gray.put(0, 0, frame.y)
            val minSide = minOf(frame.width, frame.height)
            // Smallest face is a fifth of the shorter side: for 480x640, minSide is 480 and faces
            // under 96 px are skipped.
            detector.detectMultiScale(gray, faces, 1.1, 3, 0, Size(minSide / 5.0, minSide / 5.0), Size())
            val found = faces.toArray()
            // Two or more faces count as none.
            if (found.size != 1) return -1
            val share = found[0].width.toDouble() / minSide
            return when {
                // For minSide 480, faces narrower than 168 px are too far, wider than 360 px too
                // near.
                share < 0.35 -> 1
                share > 0.75 -> 2
                else -> 0
            }
        } finally {
            // Native memory is released every frame, also on the early return.
            gray.release()
            faces.release()
        }
    }

    private fun loadClassifier(): CascadeClassifier? {
        val file = File(context.filesDir, FacialRecognitionActivity.CASCADE_FILE_PATH)
        return try {
            // An empty classifier is not cached, so the load is tried again on the next frame.
            CascadeClassifier(file.absolutePath).takeIf { !it.empty() }?.also { classifier = it }
        } catch (e: Throwable) {
            // Catches any Throwable so a failing native load ends as no face, not a crash.
            Logger.logException(VerificationPresenter::class.java.name, Exception(e))
            null
        }
    }

    companion object {
        private const val FRAMES_TO_CAPTURE = 5
        private const val FACE_TIMEOUT_MS = 15_000L
        private const val THIRD_IMAGE_DELAY_MS = 1_500L
        private const val LIVE_IMAGE_DELAY_MS = 3_000L
    }
}
