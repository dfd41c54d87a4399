/*
 * Receives analysis results: a plain success, a DriverLicense on back success, or a failure
 * Throwable.
 */
package com.milatec.talvadex_android.helper.callback

import com.google.android.gms.vision.barcode.Barcode

interface AnalyzerCallback {
    fun onAnalyzeSuccess()
    fun onAnalyzeBackSuccess(license: Barcode.DriverLicense)
    fun onAnalyzeFailed(ex: Throwable)
}
