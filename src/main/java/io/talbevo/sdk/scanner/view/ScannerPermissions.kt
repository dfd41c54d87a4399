package io.talbevo.sdk.scanner.view

import android.Manifest

object ScannerPermissions {
    /**
     * The runtime permissions the scanner needs before it opens the camera.
     */
    val permissions = arrayOf(Manifest.permission.CAMERA)
}
