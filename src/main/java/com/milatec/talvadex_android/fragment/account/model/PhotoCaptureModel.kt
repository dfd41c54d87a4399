/*
 * Bundles a photo capture result: whether it was scanned, plus an optional file path, bitmap and
 * driver license.
 */
package com.milatec.talvadex_android.fragment.account.model

import android.graphics.Bitmap

import com.talvadex.idvalidation.model.DriverLicense

data class PhotoCaptureModel (val isScanned: Boolean,
                              val photoPath: String?,
                              val bitmap: Bitmap?,
                              val driverLicense: DriverLicense?)
