package io.talbevo.sdk.face.bioid.ui

import android.os.Handler
import android.os.Looper

/**
 * The liveness check as stages on the main thread: IDLE until start, FACE while a face is looked
 * for, MOTION while the user moves the head, DONE once the live image is handed over. Each stage
 * has a timeout, posted on the handler.
 */
abstract class FacialRecognitionBasePresenter(
    protected val view: FacialRecognitionView
) : FacialRecognitionPresenter {

    enum class Stage { IDLE, FACE, MOTION, DONE }

    /**
     * All timeouts and delayed steps run on the main thread.
     */
    protected val handler = Handler(Looper.getMainLooper())

    /**
     * Volatile because onFrameCaptured reads it on the camera's analysis thread.
     */
    @Volatile
    protected var stage = Stage.IDLE

    @Volatile
    protected var paused = false

    override fun start() {
        view.onInitMessageHided()
        enterStage(Stage.FACE)
    }

    override fun retry() {
        removeMessages()
        // Back to IDLE without entering FACE; start or nextStage must run to look for a face
        // again.
        stage = Stage.IDLE
        view.resetOverlay()
    }

    override fun onPause() {
        paused = true
        // Pending timeouts are dropped so none fires while paused; resuming leaves the stage IDLE.
        removeMessages()
        stage = Stage.IDLE
    }

    override fun onResume() {
        paused = false
    }

    /** Drops every pending timeout and delayed step. */
    fun removeMessages() {
        // The null token removes every callback on this handler, including those posted by
        // subclasses.
        handler.removeCallbacksAndMessages(null)
    }

    /** Moves on to the stage after the current one. */
    fun nextStage() {
        when (stage) {
            Stage.IDLE -> enterStage(Stage.FACE)
            Stage.FACE -> enterStage(Stage.MOTION)
            Stage.MOTION -> enterStage(Stage.DONE)
            // DONE is final; nextStage does nothing more.
            Stage.DONE -> Unit
        }
    }

    protected abstract fun enterStage(next: Stage)
}
