package io.talbevo.sdk.background.check

import android.content.res.Resources
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import androidx.camera.core.ImageProxy
import java.io.ByteArrayOutputStream

object DimensionUtils {

    /** Density-independent pixels to screen pixels, rounded. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /**
     * The camera image as JPEG bytes: a JPEG image as it is, a YUV_420_888 one compressed;
     * null for any other format.
     */
    @JvmStatic
    fun toByteArray(image: ImageProxy): ByteArray? {
        return when (image.format) {
            ImageFormat.JPEG -> {
                // Reads a duplicate so the image's own buffer position is untouched. The rewind
                // reads from the start regardless of earlier reads.
                val buffer = image.planes[0].buffer.duplicate()
                buffer.rewind()
                ByteArray(buffer.remaining()).also { buffer.get(it) }
            }
            ImageFormat.YUV_420_888 -> {
                val nv21 = toNv21(image)
                val out = ByteArrayOutputStream()
                // Quality 100, over the whole frame.
                YuvImage(nv21, ImageFormat.NV21, image.width, image.height, null)
                    .compressToJpeg(Rect(0, 0, image.width, image.height), 100, out)
                out.toByteArray()
            }
            else -> null
        }
    }

    /** Interleaves the three YUV planes into NV21 (Y, then V and U alternating). */
    private fun toNv21(image: ImageProxy): ByteArray {
        val width = image.width
        val height = image.height
        // A full-size Y plane plus V and U planes at a quarter each. 640 x 480 gives 460800 bytes.
        val nv21 = ByteArray(width * height * 3 / 2)
        var out = 0
        val y = image.planes[0]
        for (row in 0 until height) {
            for (col in 0 until width) {
                // Row and pixel strides are honoured because plane rows may be padded or pixels
                // spaced.
                nv21[out++] = y.buffer.get(row * y.rowStride + col * y.pixelStride)
            }
        }
        val u = image.planes[1]
        val v = image.planes[2]
        // Chroma is halved both ways. NV21 puts V before U in each pair.
        for (row in 0 until height / 2) {
            for (col in 0 until width / 2) {
                nv21[out++] = v.buffer.get(row * v.rowStride + col * v.pixelStride)
                nv21[out++] = u.buffer.get(row * u.rowStride + col * u.pixelStride)
            }
        }
        return nv21
    }
}
