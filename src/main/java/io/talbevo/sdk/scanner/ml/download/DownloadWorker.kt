/*
 * Downloads an ML model file, named by the "key_model" input, into the app cache directory as a
 * WorkManager worker using a conditional request. The cached file's last-modified time goes out as
 * If-Modified-Since, along with a Base64 JSON device description header. A 204 response keeps the
 * cached file. Any other response is written to a ".tmp" sibling and checked against the
 * UQ-File-Digest header, and only a matching copy replaces the model. A mismatch or exception
 * deletes files and returns retry, while onStopped and the finally block both close the shared
 * connection field.
 */
package io.talbevo.sdk.scanner.ml.download

import android.content.Context
import android.os.Build
import android.util.Base64
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import io.talbevo.sdk.core.domain.model.DeviceInfo
import io.talbevo.sdk.core.utils.Checksum
import io.talbevo.sdk.core.utils.JsonMapper
import io.talbevo.sdk.core.utils.Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DownloadWorker(context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    private var connection: HttpURLConnection? = null
    /**
     * The name part is the model key lowercased with Locale.US, and it is empty when the key is
     * absent.
     */
    private val modelPath = context.cacheDir.path + File.separator + (inputData.getString("key_model") ?: "").lowercase(Locale.US)
    private val modelFile = File(modelPath)
    /**
     * Downloads land here first, so the model file only changes after the digest check passes.
     */
    private val tempFile = File("$modelPath.tmp")

    @Throws(IOException::class)
    private fun writeResponseBodyToDisk(inputStream: InputStream) {
        // Removes a leftover from an earlier failed run before writing.
        if (tempFile.exists()) tempFile.delete()

        // The use blocks close both streams even when copyTo throws.
        inputStream.use { input ->
            tempFile.outputStream().use { output ->
                val total = input.copyTo(output)
                Logger.logDebug(javaClass.name, "total bytes copied $total")
                output.flush()
            }
        }
    }

    override fun doWork(): Result {
        var ifModifiedSince = ""
        // With no cached model, the header is sent as an empty string.
        if (modelFile.exists()) {
            try {
                // This is the HTTP date form, so a file modified at epoch 0 gives "Thu, 01 Jan
                // 1970 00:00:00 GMT".
                val dateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
                dateFormat.timeZone = TimeZone.getTimeZone("GMT")
                ifModifiedSince = dateFormat.format(Date(modelFile.lastModified()))
            } catch (e: Exception) {
                Logger.logException(DownloadWorker::class.java.name, e)
            }
        }

        // This is set just before the model file is deleted and rewritten, so the catch block
        // removes a half-written model only after that point.
        var modelTouched = false
        return try {
            val url = URL("https://id.vision-sdk.example/api/v1/ml/" + inputData.getString("key_model"))
            connection = url.openConnection() as HttpURLConnection
            connection!!.connectTimeout = 10000
            connection!!.readTimeout = 10000
            Logger.logDebug(connection!!.javaClass.name, "If-Modified-Since $ifModifiedSince")
            connection!!.setRequestProperty("If-Modified-Since", ifModifiedSince)

            val objectMapper = JsonMapper.getObjectMapper()
            val deviceInfo = DeviceInfo()
            deviceInfo.deviceManufacturer = Build.MANUFACTURER
            deviceInfo.deviceModel = Build.MODEL
            deviceInfo.deviceVersion = Build.VERSION.RELEASE
            deviceInfo.sdkVersion = "1.7.0.PROD"
            val deviceInfoJson = objectMapper.writeValueAsString(deviceInfo)

            connection!!.setRequestProperty("UQ-Device-Info", Base64.encodeToString(deviceInfoJson.toByteArray(), Base64.NO_WRAP))
            // The first responseCode read sends the request; the later read at the 204 check uses
            // the stored code.
            Logger.logDebug(connection!!.javaClass.name, "response code ${connection!!.responseCode}")

            // 204 means no newer model, so the cached file stays as it is.
            return if (connection!!.responseCode == 204) {
                Result.success()
            } else {
                // The value is typed as non-null String, so a missing header throws here and ends
                // in the catch block's retry.
                val uqFileDigest: String = connection!!.getHeaderField("UQ-File-Digest")
                val responseStream = connection!!.inputStream
                writeResponseBodyToDisk(responseStream)
                val tempChecksum = Checksum.computeChecksum(tempFile.inputStream())

                if (tempChecksum == uqFileDigest) {
                    modelTouched = true
                    if (modelFile.exists()) modelFile.delete()
                    val input: InputStream = tempFile.inputStream()
                    val output: OutputStream = modelFile.outputStream()
                    input.copyTo(output)
                    output.flush()
                    output.close()
                    input.close()
                    tempFile.delete()
                    Result.success()
                } else {
                    // Deleting the cached model as well means the next attempt sends an empty
                    // If-Modified-Since.
                    if (modelFile.exists()) modelFile.delete()
                    if (tempFile.exists()) tempFile.delete()
                    Result.retry()
                }
            }
        } catch (e: Exception) {
            Logger.logException(javaClass.name, e)
            // Delete files that may not be fully downloaded
            if (modelTouched && modelFile.exists()) modelFile.delete()
            if (tempFile.exists()) tempFile.delete()
            return Result.retry()
        } finally {
            // This runs after every return above, including the retry from the catch block.
            try {
                connection?.inputStream?.close()
                connection?.disconnect()
            } catch (e: Exception) {
                Logger.logException(DownloadWorker::class.java.name, e)
            }
        }
    }

    /**
     * Closing the connection here can make a pending read in doWork throw, which then takes the
     * catch path.
     */
    override fun onStopped() {
        super.onStopped()
        closeConnection()
    }

    /**
     * Each close is wrapped separately, so a failure closing the stream still lets disconnect run.
     */
    private fun closeConnection() {
        try {
            connection?.inputStream?.close()
        } catch (e: Exception) {
            Logger.logException(DownloadWorker::class.java.name, e)
        }
        try {
            connection?.disconnect()
        } catch (e: Exception) {
            Logger.logException(DownloadWorker::class.java.name, e)
        }
    }
}
