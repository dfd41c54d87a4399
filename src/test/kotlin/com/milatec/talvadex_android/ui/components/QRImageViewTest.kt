/*
 * Makes a QR image for a record link with QRImageView, reads the bitmap's pixels back and decodes
 * them with ZXing's QRCodeReader. The decoded text must equal the link. Setting empty content must
 * clear the drawable. Native graphics mode makes Robolectric draw real pixels into the bitmap,
 * which the decoder needs.
 */
package com.milatec.talvadex_android.ui.components

import android.graphics.drawable.BitmapDrawable
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The QR code shown for a shared record reads back as the link it was made from.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QRImageViewTest {

    @Test
    fun qrCodeReadsBackAsItsContent() {
        val view = QRImageView(ApplicationProvider.getApplicationContext())
        val link = "https://example.org/LocationBroadcasts/QrScan/AB12CD"
        view.setQRImageWithContent(link)

        // The check reads the drawable the view holds, so it only works when that drawable is a
        // BitmapDrawable.
        val bitmap = (view.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        // The stride is the bitmap width, so the array holds whole rows in order, one ARGB int per
        // pixel.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // decode throws if no QR code is found, so a blank or damaged image fails the test here.
        val result = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)))
        assertEquals(link, result.text)

        // An empty string must remove the picture instead of encoding an empty code.
        view.setQRImageWithContent("")
        assertNull(view.drawable)
    }
}
