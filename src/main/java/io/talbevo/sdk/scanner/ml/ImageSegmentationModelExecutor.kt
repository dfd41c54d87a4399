/*
 * Turns raw segmentation output into an OpenCV image. toMat reads 65,536 floats, one per pixel,
 * and packs each one into an opaque gray ARGB int. It then copies the ints into a direct
 * native-order buffer that backs a four-channel 8-bit Mat.
 */
package io.talbevo.sdk.scanner.ml

import android.graphics.Color
import android.os.Build
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.tensorflow.lite.Interpreter

/** Holds the image segmentation TensorFlow Lite interpreter and converts its output mask. */
class ImageSegmentationModelExecutor(val interpreter: Interpreter) {

    /**
     * Starts at zero and only appears in describe().
     */
    var executionTimeMs: Long = 0

    fun describe() =
        "Model type: ImageSegmentationModelExecutor\n" +
                "Input Image Size: 256 x 256\n" +
                "Model execution time: $executionTimeMs ms\n"

    /** Converts a 256 x 256 float grayscale mask into an RGBA Mat, or null when the buffer is empty. */
    fun toMat(buffer: ByteBuffer): Mat? {
        // Sets the position back to zero, so the check below and the reads use the whole buffer up
        // to its limit.
        buffer.rewind()
        if (buffer.remaining() == 0) {
            return null
        }

        val lmap = IntArray(256 * 256)

        var pixelIndex = 0
        // The buffer must hold at least 256 * 256 * 4 bytes, or a read runs out of data.
        while (pixelIndex < 256 * 256) {
            val r = buffer.float

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                lmap[pixelIndex++] = Color.valueOf(r, r, r).toArgb()
            } else {
                // With r = 0.5, 127.5 + 0.5 rounds to 128, which packs to 0xFF808080.
                var grayscaleInt = ((r * 255.0f) + 0.5f).toInt()
                grayscaleInt = (grayscaleInt shl 16) or (grayscaleInt shl 8) or grayscaleInt
                lmap[pixelIndex++] = 255 shl 24 or grayscaleInt
            }
        }

        // Four bytes per pixel hold one packed int.
        val byteBuffer = ByteBuffer.allocateDirect(256 * 256 * 1 * 4)
        byteBuffer.order(ByteOrder.nativeOrder())
        // On a little-endian device 0xFF808080 is stored as bytes 80 80 80 FF, so alpha lands in
        // the fourth channel.
        byteBuffer.asIntBuffer().put(lmap).rewind()

        return Mat(256, 256, CvType.CV_8UC4, byteBuffer)
    }
}
