/*
 * Background job that turns the input Data written by ErrorReportScheduler into an EventError and
 * POSTs it to the error endpoint. Each missing input key becomes an empty string, so the request
 * is still built and sent even when fields are absent. The preferences file is reopened here to
 * build a RequestExecutor, and the token passed in the input Data is sent as-is as the
 * Authorization header. Any exception during the request is logged and ends the job as a failure.
 */
package io.talbevo.sdk.core.network.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import io.talbevo.sdk.core.data.PreferenceStore
import io.talbevo.sdk.core.domain.model.EventError
import io.talbevo.sdk.core.network.RequestExecutor
import io.talbevo.sdk.core.network.RequestExecutor.HttpMethod
import io.talbevo.sdk.core.utils.Logger

class ErrorWorker(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        val sessionId = inputData.getString("key_session_id") ?: ""
        val deviceModel = inputData.getString("key_device_model") ?: ""
        val devicePlatform = inputData.getString("key_device_platform") ?: ""
        val deviceVersion = inputData.getString("key_device_version") ?: ""
        val deviceManufacturer = inputData.getString("key_device_manufacturer") ?: ""
        val sdkVersion = inputData.getString("key_sdk_version") ?: ""

        val errorMessage = inputData.getString("key_error_message") ?: ""
        val stacktrace = inputData.getString("key_stacktrace") ?: ""

        val eventError = EventError(
            sessionId = sessionId,
            deviceModel = deviceModel,
            devicePlatform = devicePlatform,
            deviceVersion = deviceVersion,
            deviceManufacturer = deviceManufacturer,
            sdkVersion = sdkVersion,
            errorMessage = errorMessage,
            stacktrace = stacktrace
        )

        return try {
            val sharedPref = applicationContext.getSharedPreferences(
                "talbevo_preferences", Context.MODE_PRIVATE
            )
            val store = PreferenceStore(sharedPref)
            val requestExecutor = RequestExecutor(store)
            val token = inputData.getString("key_token") ?: ""
            // The result is discarded; reaching Result.success() only requires that this call
            // returns without throwing.
            requestExecutor.executeJsonRequest(
                path = "api/v1/event/error",
                method = HttpMethod.POST,
                headers = mapOf("Authorization" to token),
                body = eventError,
                outputClass = Unit::class.java
            )
            Result.success()
        } catch (e: Exception) {
            Logger.logException(javaClass.name, e)
            // Result.failure() ends this work request permanently, so the report is not sent
            // again.
            Result.failure()
        }
    }
}
