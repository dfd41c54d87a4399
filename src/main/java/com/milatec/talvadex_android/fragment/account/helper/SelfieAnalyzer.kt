package com.milatec.talvadex_android.fragment.account.helper

import android.content.Context
import androidx.camera.core.ImageProxy
import com.milatec.talvadex_android.helper.callback.AnalyzerCallback

/**
 * Selfie: waits for one face, close enough to fill the oval, seen in a few frames running, then
 * asks for the picture.
 */
class SelfieAnalyzer(context: Context, callback: AnalyzerCallback) :
    ImageAnalyzer(context, callback) {

    private var framesWithFace = 0

    override fun analyzeFrame(image: ImageProxy): Boolean {
        // Up to two faces are looked for, so that a second face in the frame can be seen and the
        // frame rejected.
        val (faces, width) = findFaces(image, 2)
        // Exactly one face, whose eyes are at least an eighth of the frame's width apart.
        val close = faces.size == 1 &&
            faces[0].eyesDistance() >= width / 8f && faces[0].confidence() >= MIN_CONFIDENCE
        // Any frame that does not qualify restarts the count; three in a row are needed.
        framesWithFace = if (close) framesWithFace + 1 else 0
        if (framesWithFace < STEADY_FRAMES) return false
        callback.onAnalyzeSuccess()
        return true
    }

    private companion object {
        const val STEADY_FRAMES = 3
        const val MIN_CONFIDENCE = 0.4f
    }
}
