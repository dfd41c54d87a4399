package io.talbevo.sdk.face.bioid.ui

import io.talbevo.sdk.face.bioid.base.image.CameraFrame

/**
 * Drives the liveness check from the camera frames.
 */
interface FacialRecognitionPresenter {
    /**
     * start begins a check; retry and onPause drop the one in progress.
     */
    fun start()
    fun retry()
    fun onPause()
    fun onResume()

    /** Called on the camera's analysis thread for every frame. */
    fun onFrameCaptured(frame: CameraFrame)
}
