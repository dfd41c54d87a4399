package com.milatec.talvadex_android.domain

/**
 * What a dynamic link carries into the app (see Uri.toDynamicData): a reset or set-password code,
 * the phone (without its leading +) or e-mail it was sent to, a record to open, and whether the
 * account is new. Empty strings stand for "not in the link".
 */
data class DynamicData(
    var code: String = "",
    var phone: String = "",
    var email: String = "",
    var recordId: String = "",
    var isNew: Boolean = false
)
