/*
 * Mutable device description where every field defaults to empty except devicePlatform, which
 * defaults to Android.
 */
package io.talbevo.sdk.core.domain.model

data class DeviceInfo (
        var deviceModel: String = "",
        var devicePlatform: String = "Android",
        var deviceVersion: String = "",
        var deviceManufacturer: String = "",
        var sdkVersion: String = "")
