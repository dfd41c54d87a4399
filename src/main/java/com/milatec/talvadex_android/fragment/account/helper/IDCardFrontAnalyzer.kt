package com.milatec.talvadex_android.fragment.account.helper

import android.content.Context
import androidx.camera.core.ImageProxy
import com.milatec.talvadex_android.helper.callback.AnalyzerCallback

/**
 * Front of the ID card: waits for the card's portrait, a small face in the frame, to be seen in a
 * few frames running, then asks for the picture.
 */
class IDCardFrontAnalyzer(context: Context, callback: AnalyzerCallback) :
    ImageAnalyzer(context, callback) {

    private var framesWithPortrait = 0

    override fun analyzeFrame(image: ImageProxy): Boolean {
        // At most one face is looked for.
        val (faces, width) = findFaces(image, 1)
        // A face whose eyes are closer than a tenth of the frame's width is a printed portrait
        // held at arm's length, not someone's face in front of the camera.
        val portrait = faces.any { it.eyesDistance() < width / 10f && it.confidence() >= MIN_CONFIDENCE }
        // Any frame without a portrait restarts the count, so the three frames must come in a row.
        framesWithPortrait = if (portrait) framesWithPortrait + 1 else 0
        if (framesWithPortrait < STEADY_FRAMES) return false
        callback.onAnalyzeSuccess()
        return true
    }

    private companion object {
        const val STEADY_FRAMES = 3
        const val MIN_CONFIDENCE = 0.4f
    }
}
