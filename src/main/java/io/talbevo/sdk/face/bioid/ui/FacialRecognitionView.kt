package io.talbevo.sdk.face.bioid.ui

import io.talbevo.sdk.face.bioid.base.Direction
import io.talbevo.sdk.face.bioid.base.image.CameraFrame

/**
 * What the liveness presenter asks of its screen.
 */
interface FacialRecognitionView {
    fun startCamera()
    fun onInitMessageHided()

    /** 1: move closer, 2: move further away, -1: no face found. */
    fun showFaceDistanceHint(hint: Int)
    /**
     * VerificationPresenter calls these from its main-thread handler.
     */
    fun showFaceDetected()
    fun showDirectionHint(direction: Direction)
    fun showDirectionOverlay(direction: Direction)
    fun hideHeadOverlay()
    fun resetOverlay()
    fun onFaceTimeout()
    fun onMotionTimeout()

    /** The first image: the face straight ahead. */
    fun onFaceImageCaptured(img: CameraFrame?)

    /** Taken while the user moves the head the asked way. */
    fun onThirdImageCaptured(img: CameraFrame?)

    /** The last image, once the movement is done. */
    fun onLiveImageCaptured(img: CameraFrame?)
    /**
     * VerificationPresenter calls this with false just before onFaceTimeout.
     */
    fun onCheckFinished(success: Boolean)
    fun showMessageForResult()
}
