package io.talbevo.sdk.scanner.utils

import android.os.Handler
import android.os.Looper
import io.talbevo.sdk.scanner.ml.CardQualityClassifierModelExecutor
import io.talbevo.sdk.scanner.ml.CardSideClassifierModelExecutor
import io.talbevo.sdk.scanner.ml.ImageSegmentationModelExecutor
import io.talbevo.sdk.scanner.view.ScanErrorListener

/**
 * State of the scanner's models, shared by the model workers and the scanner screens: loading
 * (START), loaded (DONE, executors set) or failed (ERROR, lastError set). The listener, the open
 * scanner screen, hears every change on the main thread.
 */
object ScannerSharedState {

    enum class ScanErrorCode {
        START,
        PERMISSION_ERROR,
        ERROR,
        DONE
    }

    var listener: ScanErrorListener? = null

    @Volatile
    var status: ScanErrorCode = ScanErrorCode.START
        private set

    @Volatile
    var lastError: Throwable? = null
        private set

    /**
     * Unset until a model worker reaches DONE; reading one earlier throws.
     */
    lateinit var imageSegmentationModelExecutor: ImageSegmentationModelExecutor
    lateinit var cardSideClassifierModelExecutor: CardSideClassifierModelExecutor
    lateinit var cardQualityClassifierModelExecutor: CardQualityClassifierModelExecutor

    /** Records a new model state and tells the listener. */
    fun update(status: ScanErrorCode, error: Throwable? = null) {
        // lastError is written before status, so a reader that sees ERROR also sees its error; any
        // other update clears it.
        this.lastError = error
        this.status = status
        // The listener is read when the post runs, so one set or cleared in between decides who
        // hears it.
        Handler(Looper.getMainLooper()).post { listener?.onError(status, error) }
    }
}
