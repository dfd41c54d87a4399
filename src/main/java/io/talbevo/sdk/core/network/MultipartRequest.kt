/*
 * Prepares a POST connection for a multipart/form-data upload that expects a JSON reply, applies
 * the caller's headers, and then opens the body stream that parts are written to. A malformed URL
 * or a failed connection surfaces as IOException from the constructor.
 */
package io.talbevo.sdk.core.network

import java.io.DataOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Helper class to make http POST mulipart requests.
 */
internal class MultipartRequest @Throws(IOException::class) constructor(url: String?, header: Map<String, String?>) {

    /**
     * Body parts are delimited by twoHyphens, boundary and lineEnd, and the boundary must match
     * the one declared in Content-Type.
     */
    val boundary = "*****"
    val lineEnd = "\r\n"
    val twoHyphens = "--"

    val connection: HttpURLConnection
    val outputStream: DataOutputStream

    init {
        val requestLine = "POST $url"
        connection = URL(url).openConnection() as HttpURLConnection
        connection.useCaches = false
        connection.doOutput = true
        connection.doInput = true
        connection.requestMethod = "POST"
        // Timeouts are in milliseconds: 40 s to read and 15 s to connect.
        connection.readTimeout = 40000
        connection.connectTimeout = 15000
        connection.setRequestProperty("Connection", "Keep-Alive")
        connection.setRequestProperty("Cache-Control", "no-cache")
        connection.setRequestProperty("Accept", "application/json")
        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=$boundary")
        // Headers are set before the output stream is opened because HttpURLConnection accepts
        // request properties only before it connects.
        for (e in header) {
            addHeader(e.key, e.value)
        }

        outputStream = DataOutputStream(connection.outputStream)
    }

    fun addHeader(name: String?, value: String?) {
        val headerLine = "$name: $value" //Cookie: xx=xx;xx=xx;xx=xx
        connection.setRequestProperty(name, value)
    }
}
