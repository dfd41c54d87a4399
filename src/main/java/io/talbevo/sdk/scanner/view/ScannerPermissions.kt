/*
 * Lists the runtime permissions that the scanner needs, which is only the camera, and reports
 * whether every one of them is granted for the given context.
 */
package io.talbevo.sdk.scanner.view

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object ScannerPermissions {
    val permissions = arrayOf(Manifest.permission.CAMERA)

    fun isPermissionsGranted(context: Context) = permissions.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }
}
