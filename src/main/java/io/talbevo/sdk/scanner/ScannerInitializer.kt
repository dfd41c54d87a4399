/*
 * Loads the native OpenCV library and schedules background model setup through WorkManager when
 * constructed. Three download requests, each carrying a different model key under "key_model", run
 * in parallel in one unique chain. An initialization request is chained after them, so it starts
 * only once all three downloads succeed. The downloads wait for a connected network and retry with
 * linear backoff.
 */
package io.talbevo.sdk.scanner

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import io.talbevo.sdk.scanner.ml.download.DownloadWorker
import io.talbevo.sdk.scanner.ml.download.ScannerModelInitializeWorker
import java.util.concurrent.TimeUnit

internal class ScannerInitializer(context: Context) {

    init {
        // If the library cannot be loaded, this throws and the downloads below are never
        // scheduled.
        System.loadLibrary("opencv_java4")
        downloadModels(context)
    }

    // Downloads the three scanner models, then initializes them once all downloads are done.
    private fun downloadModels(context: Context) {
        val inputData1 = Data.Builder().putString("key_model", "ID_CS_XP").build()
        val inputData2 = Data.Builder().putString("key_model", "ID_SC_XP").build()
        val inputData3 = Data.Builder().putString("key_model", "ID_QD_XP").build()
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val downloadWorker1 = getWorkRequestBuilder(inputData1, constraints)
        val downloadWorker2 = getWorkRequestBuilder(inputData2, constraints)
        val downloadWorker3 = getWorkRequestBuilder(inputData3, constraints)
        // KEEP means that while the chain named "ID_CS_XP" is still pending or running, a later
        // construction's request is dropped instead of starting a second set of downloads.
        WorkManager.getInstance(context)
            .beginUniqueWork(
                "ID_CS_XP",
                ExistingWorkPolicy.KEEP,
                listOf(downloadWorker1, downloadWorker2, downloadWorker3)
            )
            .then(
                OneTimeWorkRequest.from(
                    ScannerModelInitializeWorker::class.java
                )
            )
            .enqueue()
    }

    /**
     * Builds one download request. Each retry waits 10 s times the attempt count, so 10 s, then 20
     * s, then 30 s.
     */
    private fun getWorkRequestBuilder(data: Data, constraints: Constraints): OneTimeWorkRequest {
        return OneTimeWorkRequest.Builder(
            DownloadWorker::class.java
        )
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
            .setConstraints(constraints)
            .setInitialDelay(0, TimeUnit.MILLISECONDS)
            .setInputData(data)
            .build()
    }
}
