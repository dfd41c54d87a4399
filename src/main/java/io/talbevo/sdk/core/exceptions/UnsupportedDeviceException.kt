package io.talbevo.sdk.core.exceptions

/**
 * The device cannot run the SDK: it is rooted, or it lacks hardware a feature needs (NFC).
 */
class UnsupportedDeviceException(message: String) : Exception(message)
