package io.talbevo.sdk.scanner.ml.download

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import io.talbevo.sdk.core.utils.Logger
import io.talbevo.sdk.scanner.ml.CardQualityClassifierModelExecutor
import io.talbevo.sdk.scanner.ml.CardSideClassifierModelExecutor
import io.talbevo.sdk.scanner.ml.ImageSegmentationModelExecutor
import io.talbevo.sdk.scanner.utils.ScannerSharedState
import io.talbevo.sdk.scanner.utils.ScannerSharedState.ScanErrorCode
import java.io.File
import org.tensorflow.lite.Interpreter

/**
 * Runs after DownloadWorker has fetched the three models into the cache: loads each into a
 * TensorFlow Lite interpreter and hands them to the scanner (ID_CS_XP: card segmentation,
 * ID_SC_XP: card side, ID_QD_XP: card quality). A model that is missing or does not load marks the
 * scanner as failed.
 */
class ScannerModelInitializeWorker(context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    override fun doWork(): Result {
        // START goes out first, so an open scanner screen shows loading while the models are read.
        ScannerSharedState.update(ScanErrorCode.START)
        return try {
            val segmentation = load("ID_CS_XP")
            val side = load("ID_SC_XP")
            val quality = load("ID_QD_XP")
            // The executors are assigned only after all three loads succeed, so a run that fails
            // sets none of them.
            ScannerSharedState.imageSegmentationModelExecutor = ImageSegmentationModelExecutor(segmentation)
            ScannerSharedState.cardSideClassifierModelExecutor = CardSideClassifierModelExecutor(side)
            ScannerSharedState.cardQualityClassifierModelExecutor = CardQualityClassifierModelExecutor(quality)
            // DONE follows the assignments, so a listener reacting to it finds the executors
            // initialised.
            ScannerSharedState.update(ScanErrorCode.DONE)
            Result.success()
        } catch (e: Throwable) {
            // UnsatisfiedLinkError included: without the native library nothing can be scanned.
            Logger.logException(javaClass.name, Exception(e))
            ScannerSharedState.update(ScanErrorCode.ERROR, e)
            // WorkManager does not retry a failed result; loading again needs new work enqueued.
            Result.failure()
        }
    }

    /** The model DownloadWorker stored for this id (the file name is the id in lower case). */
    private fun load(model: String): Interpreter {
        // Example: id ID_CS_XP is read from cacheDir/id_cs_xp.
        val file = File(applicationContext.cacheDir, model.lowercase())
        if (!file.exists()) throw IllegalStateException("Model $model not downloaded")
        return Interpreter(file)
    }
}
