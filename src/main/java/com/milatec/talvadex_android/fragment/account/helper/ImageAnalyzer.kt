package com.milatec.talvadex_android.fragment.account.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.media.FaceDetector
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.milatec.talvadex_android.fragment.account.PhotoCapture2Fragment
import com.milatec.talvadex_android.helper.callback.AnalyzerCallback

/**
 * Base of the ID capture analyzers: each camera frame goes to analyzeFrame until one of them has
 * reported a result to the callback; later frames are only closed. An exception while looking at
 * a frame is reported as a failure.
 */
abstract class ImageAnalyzer(
    protected val context: Context,
    protected val callback: AnalyzerCallback
) : ImageAnalysis.Analyzer {

    /**
     * Volatile so that once one call sets it, later calls on any executor thread see it.
     */
    @Volatile
    private var done = false

    override fun analyze(image: ImageProxy) {
        try {
            if (!done) {
                done = analyzeFrame(image)
            }
        } catch (e: Exception) {
            // An exception ends analysis as well, so the failure is reported only once.
            done = true
            callback.onAnalyzeFailed(e)
        } finally {
            // Every frame is closed, used or not; CameraX delivers no new frames while one is
            // still open.
            image.close()
        }
    }

    /**
     * Looks at one frame; true once a result went to the callback.
     */
    protected abstract fun analyzeFrame(image: ImageProxy): Boolean

    companion object {
        /**
         * The ID card is filmed with the back camera, the selfie with the front one.
         */
        @JvmStatic
        fun getLensFacing(captureMode: Int): Int = when (captureMode) {
            PhotoCapture2Fragment.CAPTURE_MODE_ID_CARD_FRONT,
            PhotoCapture2Fragment.CAPTURE_MODE_ID_CARD_BACK -> CameraSelector.LENS_FACING_BACK
            else -> CameraSelector.LENS_FACING_FRONT
        }

        /**
         * The brightness plane of a YUV frame, one byte a pixel, width x height, row padding
         * dropped.
         */
        @JvmStatic
        fun luminance(image: ImageProxy): ByteArray {
            val plane = image.planes[0]
            val buffer = plane.buffer
            // Rewound so copying starts at the start of the plane, even if the buffer was read
            // before.
            buffer.rewind()
            val width = image.width
            val height = image.height
            val data = ByteArray(width * height)
            val rowStride = plane.rowStride
            val pixelStride = plane.pixelStride
            // Rows without padding and pixels packed one byte apart allow one bulk copy.
            if (rowStride == width && pixelStride == 1) {
                buffer.get(data, 0, data.size)
            } else {
                for (y in 0 until height) {
                    for (x in 0 until width) {
                        // E.g. width 640 and rowStride 704: pixel x 10 of row 2 is read at
                        // 2*704+10 = 1418 and stored at 2*640+10 = 1290.
                        data[y * width + x] = buffer.get(y * rowStride + x * pixelStride)
                    }
                }
            }
            return data
        }

        /**
         * The faces in the frame, turned upright first, and the upright frame's width. The face
         * finder wants an RGB_565 bitmap of even width, so the grey frame is halved to keep it
         * quick and trimmed to an even width.
         */
        @JvmStatic
        fun findFaces(image: ImageProxy, maxFaces: Int): Pair<List<FaceDetector.Face>, Int> {
            // Half size each way, e.g. a 1280x720 frame gives a 640x360 bitmap.
            val width = image.width / 2
            val height = image.height / 2
            val y = luminance(image)
            val pixels = IntArray(width * height)
            for (row in 0 until height) {
                for (col in 0 until width) {
                    // Every second pixel of every second row; the mask reads the byte as 0..255
                    // and not as a signed value.
                    val v = y[(row * 2) * image.width + col * 2].toInt() and 0xff
                    pixels[row * width + col] = Color.rgb(v, v, v)
                }
            }
            var bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.RGB_565)
            val rotation = image.imageInfo.rotationDegrees
            if (rotation != 0) {
                val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
                // A turn of 90 or 270 swaps width and height, so the sizes are read again from the
                // bitmap below.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false)
            }
            // Clears the lowest bit, e.g. 641 becomes 640.
            val evenWidth = bitmap.width and 1.inv()
            // Copied again also when the bitmap is no longer RGB_565, which the face finder
            // requires.
            if (evenWidth != bitmap.width || bitmap.config != Bitmap.Config.RGB_565) {
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, evenWidth, bitmap.height)
                    .copy(Bitmap.Config.RGB_565, false)
            }
            val faces = arrayOfNulls<FaceDetector.Face>(maxFaces)
            val count = FaceDetector(bitmap.width, bitmap.height, maxFaces).findFaces(bitmap, faces)
            // The finder fills only count slots; the rest stay null.
            return Pair(faces.take(count).filterNotNull(), bitmap.width)
        }
    }
}
