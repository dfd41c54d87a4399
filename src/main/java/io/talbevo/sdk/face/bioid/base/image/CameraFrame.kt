package io.talbevo.sdk.face.bioid.base.image

import androidx.camera.core.ImageProxy

/**
 * A copy of one camera frame's luminance (Y) plane, width x height bytes, row by row: what the
 * face detection looks at and what is sent as a face image.
 */
class CameraFrame(
    val y: ByteArray,
    val width: Int,
    val height: Int,
    val rotationDegrees: Int
) {
    companion object {
        /**
         * Copies the Y plane of a YUV frame, dropping any row padding; the proxy stays open.
         */
        @JvmStatic
        fun from(image: ImageProxy): CameraFrame {
            val plane = image.planes[0]
            // A duplicate has its own position, so the positioning below leaves the proxy's buffer
            // untouched.
            val buffer = plane.buffer.duplicate()
            buffer.rewind()
            val y = ByteArray(image.width * image.height)
            for (row in 0 until image.height) {
                // Rows start every rowStride bytes, which can exceed width; with width 640 and
                // rowStride 704, row 2 starts at 1408 and lands at 1280.
                buffer.position(row * plane.rowStride)
                if (plane.pixelStride == 1) {
                    buffer.get(y, row * image.width, image.width)
                } else {
                    for (col in 0 until image.width) {
                        // The absolute get ignores the buffer position set above.
                        y[row * image.width + col] = buffer.get(row * plane.rowStride + col * plane.pixelStride)
                    }
                }
            }
            return CameraFrame(y, image.width, image.height, image.imageInfo.rotationDegrees)
        }
    }
}
