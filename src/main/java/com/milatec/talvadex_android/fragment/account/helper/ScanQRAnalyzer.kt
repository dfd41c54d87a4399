package com.milatec.talvadex_android.fragment.account.helper

import android.content.Context
import android.net.Uri
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.milatec.talvadex_android.R

/**
 * Reads QR codes from camera frames until one decodes: a link (http or https, with a code as its
 * last path segment) goes to onEventSuccess, anything else to onEventFailed. Either happens once;
 * frames without a readable code are skipped.
 */
abstract class ScanQRAnalyzer(private val context: Context) : ImageAnalysis.Analyzer {

    private val reader = QRCodeReader()

    /**
     * Volatile so that a result found on one executor thread stops analysis on the next call.
     */
    @Volatile
    private var done = false

    abstract fun onEventSuccess(url: String)

    abstract fun onEventFailed(ex: Exception)

    override fun analyze(image: ImageProxy) {
        try {
            if (done) return
            val source = PlanarYUVLuminanceSource(
                ImageAnalyzer.luminance(image), image.width, image.height,
                0, 0, image.width, image.height, false
            )
            val text = try {
                reader.decode(BinaryBitmap(HybridBinarizer(source))).text
            } catch (e: ReaderException) {
                // No code in this frame: done stays false and the next frame is tried.
                return
            }
            // Set before reporting, so later frames are skipped whatever the result.
            done = true
            val uri = Uri.parse(text.trim())
            if ((uri.scheme == "https" || uri.scheme == "http") && !uri.lastPathSegment.isNullOrEmpty()) {
                onEventSuccess(text.trim())
            } else {
                onEventFailed(IllegalArgumentException(context.getString(R.string.qr_code_not_supported)))
            }
        } catch (e: Exception) {
            done = true
            onEventFailed(e)
        } finally {
            // Closed in every case so CameraX keeps sending frames.
            image.close()
        }
    }
}
