/*
 * Internal Intent extra keys shared by the SDK's builders and activities. JvmName fixes the facade
 * class name that Java code sees.
 */
@file:JvmName("TalbevoBuilderKt")

package io.talbevo.sdk.core

internal const val KEY_NONCE = "key_nonce"

internal const val KEY_TOKEN = "key_token"

internal const val KEY_SKIP_HELP = "key_skip_help"

internal const val KEY_SESSION_ID = "key_session_id"

internal const val KEY_SESSION_STATUS = "key_session_status"

internal const val KEY_USER_IDENTIFIER = "KEY_USER_ID"

/**
 * Read by BaseTalbevoActivity with a default of true.
 */
internal const val KEY_SECURE_WINDOW_ENABLED = "key_secure_window_enabled"

internal const val KEY_DOCUMENT = "key_document"

internal const val KEY_FACIAL_RECOGNITION = "key_facial_recognition"

internal const val KEY_BACKGROUND_CHECK = "key_background_check"

/**
 * BaseTalbevoActivity puts the ErrorStatus here in its canceled result.
 */
internal const val KEY_ERROR = "key_error"
