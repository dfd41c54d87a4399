/*
 * Queues a one-time background job that uploads an error report once the device has network
 * access. track gathers device details from Build plus a fixed SDK version string, reads the
 * session id from the shared preferences file, and packs these with the token, stack trace and
 * message into the job's input Data. ErrorWorker later reads the same keys back, so the key names
 * here and there must stay identical. Nothing is sent on the calling thread; WorkManager runs the
 * upload.
 */
package io.talbevo.sdk.core.network.worker

import android.content.Context
import android.os.Build
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import io.talbevo.sdk.core.data.PreferenceStore
import io.talbevo.sdk.core.domain.Tracker
import io.talbevo.sdk.core.domain.model.DeviceInfo
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ErrorReportScheduler @Inject constructor(private val context: Context) : Tracker {

    override fun track(token: String, stacktrace: String, message: String) {
        val deviceInfo = DeviceInfo()
        deviceInfo.apply {
            deviceManufacturer = Build.MANUFACTURER
            deviceModel = Build.MODEL
            deviceVersion = Build.VERSION.RELEASE
            sdkVersion = "1.7.0.PROD"
        }

        // Same preferences file name that ErrorWorker opens, so both sides see the same stored
        // values.
        val sharedPref = context.getSharedPreferences(
            "talbevo_preferences", Context.MODE_PRIVATE
        )
        val store = PreferenceStore(sharedPref)

        // LINEAR backoff makes each retry wait 10 s times the attempt count, e.g. 10 s, 20 s, 30
        // s; the CONNECTED constraint defers the run until any network is available.
        val errorWorkRequest = OneTimeWorkRequest.Builder(ErrorWorker::class.java)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setInitialDelay(0, TimeUnit.MILLISECONDS)
            .setInputData(
                Data.Builder()
                    .putString("key_device_manufacturer", deviceInfo.deviceManufacturer)
                    .putString("key_device_model", deviceInfo.deviceModel)
                    .putString("key_device_platform", deviceInfo.devicePlatform)
                    .putString("key_device_version", deviceInfo.deviceVersion)
                    .putString("key_sdk_version", deviceInfo.sdkVersion)
                    .putString("key_session_id", store.getString("key_session_id"))
                    .putString("key_stacktrace", stacktrace)
                    .putString("key_error_message", message)
                    .putString("key_token", token)
                    .build()
            )
            .build()
        WorkManager.getInstance(context).enqueue(errorWorkRequest)
    }
}
