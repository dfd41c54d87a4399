/*
 * Turns a URI's query parameters into a DynamicData. It fills only code, phone, email, recordId
 * and new, and ignores other keys.
 */
package com.milatec.talvadex_android.ui.activities

import android.net.Uri
import com.milatec.talvadex_android.domain.DynamicData
import org.springframework.util.MultiValueMap
import org.springframework.web.util.UriComponentsBuilder
import org.springframework.web.util.UriUtils

fun Uri.toDynamicData(): DynamicData {
    val dynamicData = DynamicData()
    val uri = UriComponentsBuilder.fromUriString(this.toString()).build()
    val queryParams = uri.queryParams
    // Keys that are absent leave DynamicData's defaults. The phone drops every '+': "%2B4412"
    // decodes to "+4412" and is stored as "4412". new is true only for "true", in any case.
    for (key in queryParams.keys) {
        when (key) {
            "code" -> dynamicData.code = _getValue(queryParams, key) ?: ""
            "phone" -> dynamicData.phone = _getValue(queryParams, key)?.replace("+", "") ?: ""
            "email" -> dynamicData.email = _getValue(queryParams, key) ?: ""
            "recordId" -> dynamicData.recordId = _getValue(queryParams, key) ?: ""
            "new" -> dynamicData.isNew = _getValue(queryParams, key)?.toBoolean() ?: false
            else -> {
            }
        }
    }
    return dynamicData
}

/**
 * Takes only the first value of a repeated key and percent-decodes it as UTF-8; returns null when
 * the key is absent.
 */
private fun _getValue(queryParams: MultiValueMap<String, String>, key: String): String? {
    return queryParams[key]?.get(0)?.let { UriUtils.decode(it, "UTF-8") }
}
