package com.milatec.talvadex_android.fragment.account.helper

import android.content.Context
import androidx.camera.core.ImageProxy
import com.google.android.gms.vision.barcode.Barcode
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.pdf417.PDF417Reader
import com.milatec.talvadex_android.helper.callback.AnalyzerCallback

/**
 * Back of the ID card: reads its PDF417 barcode and hands the licence in it (AAMVA format) to the
 * callback. Frames without a readable barcode are skipped; a barcode that holds no licence is a
 * failure.
 */
class IDCardBackAnalyzer(context: Context, callback: AnalyzerCallback) :
    ImageAnalyzer(context, callback) {

    /**
     * One reader and one hint map serve every frame. TRY_HARDER spends more time on each frame for
     * a better chance of finding the barcode.
     */
    private val reader = PDF417Reader()
    private val hints = mapOf(DecodeHintType.TRY_HARDER to true)

    override fun analyzeFrame(image: ImageProxy): Boolean {
        // The whole frame is the crop, and it is not mirrored.
        val source = PlanarYUVLuminanceSource(
            luminance(image), image.width, image.height, 0, 0, image.width, image.height, false
        )
        val text = try {
            reader.decode(BinaryBitmap(HybridBinarizer(source)), hints).text
        } catch (e: ReaderException) {
            // No barcode was found, or one failed its checksum or format, so the frame is skipped.
            return false
        }
        val license = parseLicense(text)
        if (license == null) {
            callback.onAnalyzeFailed(IllegalArgumentException("The barcode holds no driver's licence"))
        } else {
            callback.onAnalyzeBackSuccess(license)
        }
        // True once a barcode was read, whether or not it held a licence.
        return true
    }

    companion object {
        private val HEADER = Regex("ANSI ?\\d{8,10}(DL|ID)")
        /**
         * Finds an element id on a line, also right after the "DL" or "ID" that comes before the
         * first element. For example, "DLDAQD1234567" gives "DAQ" and "D1234567".
         */
        private val ELEMENT = Regex("(?:^(?:DL|ID)?|DL|ID)(D[A-Z]{2})(.*)$")

        /**
         * The licence in AAMVA text: a header naming the document ("DL" or "ID"), then one data
         * element a line, each a three-letter id and its value, e.g. "DCSSMITH" for the last name.
         * Null when there is no licence number (DAQ).
         */
        @JvmStatic
        fun parseLicense(text: String): Barcode.DriverLicense? {
            val elements = HashMap<String, String>()
            for (line in text.split('\n', '\r')) {
                val match = ELEMENT.find(line.trim()) ?: continue
                val id = match.groupValues[1]
                // A repeated id keeps its first value.
                if (!elements.containsKey(id)) elements[id] = match.groupValues[2].trim()
            }
            val number = elements["DAQ"]
            // A DAQ that is missing or empty means no licence.
            if (number.isNullOrEmpty()) return null

            return Barcode.DriverLicense().apply {
                // Without a recognisable header the document counts as a licence ("DL").
                documentType = HEADER.find(text)?.groupValues?.get(1) ?: "DL"
                licenseNumber = number
                // Versions before 2009 keep the last name in DAB and the first name in DAC or DCT.
                lastName = elements["DCS"] ?: elements["DAB"]
                firstName = elements["DAC"] ?: elements["DCT"]
                middleName = elements["DAD"]
                gender = elements["DBC"]
                addressStreet = elements["DAG"]
                addressCity = elements["DAI"]
                addressState = elements["DAJ"]
                addressZip = elements["DAK"]
                issueDate = elements["DBD"]
                expiryDate = elements["DBA"]
                birthDate = elements["DBB"]
                issuingCountry = elements["DCG"]
            }
        }
    }
}
