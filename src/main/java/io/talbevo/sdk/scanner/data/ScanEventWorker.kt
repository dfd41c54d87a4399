/*
 * Background job that uploads one captured frame image to the scan event endpoint. It reads the
 * document type, frame type, token and frame file path from its input data, builds its own request
 * executor over the app's private preferences, and sends the frame as a JPEG multipart part. The
 * frame file is deleted only after a successful upload. On any exception the file is kept, the
 * error is logged and the job fails without a retry.
 */
package io.talbevo.sdk.scanner.data

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import io.talbevo.sdk.core.data.PreferenceStore
import io.talbevo.sdk.core.domain.model.MultipartFile
import io.talbevo.sdk.core.network.RequestExecutor
import io.talbevo.sdk.core.utils.Logger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ScanEventWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Absent keys become empty strings and are still sent as form fields or headers.
        val documentType = inputData.getString("key_document_type") ?: ""
        val frameFile = File(inputData.getString("key_frame_file_path") ?: "")
        // A missing file fails at once, without logging, so nothing is sent.
        if (!frameFile.exists()) return@withContext Result.failure()

        return@withContext try {
            val requestExecutor = RequestExecutor(
                PreferenceStore(
                    applicationContext.getSharedPreferences(
                        "talbevo_preferences",
                        Context.MODE_PRIVATE
                    )
                )
            )

            requestExecutor.executeMultipartRequest(
                "api/v1/event/scan",
                mapOf(
                    "Authorization" to (inputData.getString("key_token") ?: "")
                ),
                mapOf(
                    "documentType" to documentType,
                    "frameType" to (inputData.getString("key_frame_type") ?: "")
                ),
                listOf(
                    MultipartFile(
                        "frame",
                        "frameImage.jpg",
                        frameFile.readBytes(),
                        "image/jpeg"
                    )
                ),
                Unit::class.java
            )
            frameFile.delete()
            Result.success()
        } catch (e: Exception) {
            Logger.logException("scan event", e)
            Result.failure()
        }
    }
}
