/*
 * Sends JSON and multipart HTTP requests to the SDK's API on the IO dispatcher, and turns the
 * replies into typed results or an ApiException. Both request methods add the same device-info,
 * session, nonce and user-id headers, read from PreferenceStore on every call. Each method follows
 * the same order: build the connection and headers, write the body, read the status, then parse
 * the body or the error body. A connection is used once and is disconnected in a finally block.
 */
package io.talbevo.sdk.core.network

import android.os.Build
import android.util.Base64
import io.talbevo.sdk.core.data.PreferenceStore
import io.talbevo.sdk.core.domain.model.DeviceInfo
import io.talbevo.sdk.core.domain.model.MultipartFile
import io.talbevo.sdk.core.exceptions.ApiException
import io.talbevo.sdk.core.utils.JsonMapper
import io.talbevo.sdk.core.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.nio.charset.StandardCharsets
import javax.inject.Inject

/**
 * The only state is the injected store read for the per-call headers, so one instance can serve
 * concurrent calls.
 */
class RequestExecutor @Inject constructor(val sharedPreferences: PreferenceStore) {

    enum class HttpMethod {
        GET, POST, PUT
    }

    companion object {
        /**
         * Where the SDK's API is; a test points it at a local server.
         */
        @JvmField
        var BASE_URL = "https://api.example/"
    }

    /**
     * Returns null for a 204 reply. Returns the parsed body for any other 2xx reply. Throws
     * ApiException for a non-2xx status or an unknown host.
     */
    suspend fun <T> executeJsonRequest(path: String,
                                       method: HttpMethod,
                                       headers: Map<String, String?>? = null,
                                       body: Any? = null,
                                       outputClass: Class<T>?): T? {
        // Blocking HttpURLConnection I/O runs on Dispatchers.IO, so the caller's thread is not
        // held.
        return withContext(Dispatchers.IO) {
            // The path is appended to BASE_URL as is, so with a trailing slash on the base the
            // path must not start with one. For example, "v1/items" becomes BASE_URL plus
            // "v1/items".
            val url = URL("$BASE_URL$path")
            val conn = url.openConnection() as? HttpURLConnection
                ?: throw Exception("Cannot open HttpURLConnection")
            conn.requestMethod = method.name
            // Both timeouts are in milliseconds: 15 s to connect and 40 s to wait for data.
            conn.connectTimeout = 15_000
            conn.readTimeout = 40_000

            // JSON content headers are set only when the request can carry a body, so GET requests
            // send neither of them.
            if (method != HttpMethod.GET) {
                conn.setRequestProperty("Content-Type", "application/json; utf-8")
                conn.setRequestProperty("Accept", "application/json")
            }
            // Caller headers are set after the JSON defaults, so a caller entry with the same name
            // replaces the default.
            headers?.forEach { (k, v) ->
                conn.setRequestProperty(k, v)
            }

            // common headers
            val deviceInfo = DeviceInfo().apply {
                deviceManufacturer = Build.MANUFACTURER
                deviceModel = Build.MODEL
                deviceVersion = Build.VERSION.RELEASE
                sdkVersion = "1.7.0.PROD"
            }
            val deviceInfoJson = JsonMapper.getMapper().writeValueAsString(deviceInfo)
            // NO_WRAP keeps the Base64 text free of line breaks, which a header value cannot hold.
            conn.setRequestProperty("UQ-Device-Info", Base64.encodeToString(deviceInfoJson.toByteArray(Charsets.UTF_8), Base64.NO_WRAP))

            // common headers
            val sessionId = sharedPreferences.getString("key_session_id")
            // Each stored value becomes a header only when it is present and non-empty, so an
            // empty stored string sends nothing.
            if (!sessionId.isNullOrEmpty()) {
                conn.setRequestProperty("UQ-Session-ID", sessionId)
            }
            val nonce = sharedPreferences.getString("key_nonce")
            if (!nonce.isNullOrEmpty()) {
                conn.setRequestProperty("UQ-Nonce", nonce)
            }

            val userId = sharedPreferences.getString("KEY_USER_ID")
            if (!userId.isNullOrEmpty()) {
                conn.setRequestProperty("UQ-User-ID", userId)
            }

            // Output is enabled for every non-GET request, even when body is null.
            if (method != HttpMethod.GET) {
                conn.doOutput = true
            }

            // write the body
            if (body != null) {
                // Getting outputStream opens the connection, so a failed host lookup shows up here
                // before any status is read.
                try {
                    conn.outputStream.use { os ->
                        val input = JsonMapper.getMapper().writeValueAsString(body)
                        os.write(input.toByteArray(StandardCharsets.UTF_8))
                    }
                } catch (e: UnknownHostException) {
                    Logger.logException("----http request", e)
                    conn.disconnect()
                    // An unknown host is reported as HTTP 408 with an empty message, the same
                    // mapping used for the response phase below.
                    throw ApiException(HttpURLConnection.HTTP_CLIENT_TIMEOUT, "")
                }
            }

            // The status check covers 200..299 first, so a 204 only reaches the next branch
            // because it is inside that range.
            return@withContext try {
                // On failure the error stream is read whole. An empty body gives error "". A JSON
                // body such as {"error":"x"} on a 404 gives ApiException(404, "x").
                if (conn.responseCode !in 200..299) {
                    val response = BufferedReader(InputStreamReader(conn.errorStream)).use { it.readText() }
                    val error = if (response.isEmpty())
                        ""
                    else {
                        val mapper = JsonMapper.getMapper()
                        val errorResponse = mapper.readValue(response, ErrorResponse::class.java)
                        errorResponse.error
                    }
                    throw ApiException(conn.responseCode, error)
                } else if (conn.responseCode == 204) {
                    // 204 carries no content, so null is returned without touching inputStream.
                    return@withContext null
                } else {
                    val response = BufferedReader(InputStreamReader(conn.inputStream)).use { it.readText() }
                    // Parsing is delegated so that a String target returns the raw text.
                    return@withContext parseResponse(response, outputClass)
                }
            } catch (e: Exception) {
                // Every exception is logged, including the ApiException thrown above, which is
                // then rethrown unchanged.
                Logger.logException("----http request", e)
                if (e is UnknownHostException) {
                    throw ApiException(HttpURLConnection.HTTP_CLIENT_TIMEOUT, "")
                } else {
                    throw e
                }
            } finally {
                // This runs on every path, including early returns, so the connection is always
                // released.
                conn.disconnect()
            }
        }
    }

    /**
     * Sends a multipart/form-data POST through MultipartRequest. The common headers are gathered
     * into a map first, because that object takes them when it is built.
     */
    suspend fun <T> executeMultipartRequest(
        path: String,
        headers: Map<String, String?>? = null,
        fields: Map<String, String>? = null,
        files: List<MultipartFile>? = null,
        outputClass: Class<T>?
    ): T? {
        return withContext(Dispatchers.IO) {
            // A mutable copy keeps the caller's map unchanged while the common headers are added.
            val headersAll = mutableMapOf<String, String?>()
            headers?.let {
                headersAll.putAll(headers)
            }

            // common headers
            val deviceInfo = DeviceInfo().apply {
                deviceManufacturer = Build.MANUFACTURER
                deviceModel = Build.MODEL
                deviceVersion = Build.VERSION.RELEASE
                sdkVersion = "1.7.0.PROD"
            }
            val deviceInfoJson = JsonMapper.getMapper().writeValueAsString(deviceInfo)
            // Common headers are put after the caller's entries, so they override any caller
            // header of the same name.
            headersAll["UQ-Device-Info"] = Base64.encodeToString(deviceInfoJson.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

            // common headers
            val sessionId = sharedPreferences.getString("key_session_id")
            if (!sessionId.isNullOrEmpty()) {
                headersAll["UQ-Session-ID"] = sessionId
            }
            val nonce = sharedPreferences.getString("key_nonce")
            if (!nonce.isNullOrEmpty()) {
                headersAll["UQ-Nonce"] = nonce
            }

            val userId = sharedPreferences.getString("KEY_USER_ID")
            if (!userId.isNullOrEmpty()) {
                headersAll["UQ-User-ID"] = userId
            }

            // Building MultipartRequest is where host lookup can fail, so UnknownHostException is
            // mapped to 408 here.
            val multipart = try {
                MultipartRequest("$BASE_URL$path", headersAll)
            } catch (e: UnknownHostException) {
                Logger.logException("http request", e)
                throw ApiException(HttpURLConnection.HTTP_CLIENT_TIMEOUT, "")
            }
            val outputStream = multipart.outputStream

            // write the form fields
            fields?.forEach { (k,v) ->
                outputStream!!.writeBytes(multipart.twoHyphens + multipart.boundary + multipart.lineEnd)
                // Each text field is one part: boundary line, disposition, content type, a blank
                // line, then the value.
                outputStream.writeBytes("Content-Disposition: form-data; name=\"$k\"" + multipart.lineEnd)
                outputStream.writeBytes("Content-Type: text/plain; charset=UTF-8" + multipart.lineEnd)
                outputStream.writeBytes(multipart.lineEnd)
                // The value is written as UTF-8 bytes, not with writeBytes, so characters beyond
                // Latin-1 are kept.
                outputStream.write((v + multipart.lineEnd).toByteArray(StandardCharsets.UTF_8))
                outputStream.flush()
            }

            // write the files
            files?.forEach { file ->
                outputStream!!.writeBytes(multipart.twoHyphens + multipart.boundary + multipart.lineEnd)
                outputStream.writeBytes("Content-Disposition: form-data; name=\"" + file.fieldName + "\";filename=\"" + file.fileName + "\"" + multipart.lineEnd)
                // The Content-Type line ends with the lineEnd written on the next line.
                outputStream.writeBytes("Content-Type: " + file.contentType)
                outputStream.writeBytes(multipart.lineEnd)
                outputStream.writeBytes("Content-Transfer-Encoding: binary")
                outputStream.writeBytes(multipart.lineEnd)
                outputStream.writeBytes(multipart.lineEnd)
                // An empty byte array still produces a part with headers and an empty payload.
                if (file.file.isNotEmpty()) {
                    outputStream.write(file.file)
                }
                outputStream.writeBytes(multipart.lineEnd)
                outputStream.flush()
            }

            // write the closing boundary and close the request body
            outputStream!!.writeBytes(multipart.twoHyphens + multipart.boundary + multipart.twoHyphens + multipart.lineEnd)
            // The closing boundary adds two trailing hyphens to end the form. The stream must be
            // closed before responseCode is read.
            outputStream.flush()
            outputStream.close()

            // Reading the status code sends the request and waits for the server's reply.
            val conn = multipart.connection
            try {
                // Status handling matches executeJsonRequest, with one difference: only
                // IOException is caught below, so other exceptions pass through without being
                // logged.
                if (conn.responseCode !in 200..299) {
                    val response = BufferedReader(InputStreamReader(conn.errorStream)).use { it.readText() }
                    val error = if (response.isEmpty())
                        ""
                    else {
                        val mapper = JsonMapper.getMapper()
                        val errorResponse = mapper.readValue(response, ErrorResponse::class.java)
                        errorResponse.error
                    }
                    throw ApiException(conn.responseCode, error)
                } else if (conn.responseCode == 204) {
                    return@withContext null
                } else {
                    // Unlike the JSON path, a String outputClass is not special-cased here; the
                    // body always goes through the JSON mapper.
                    val response = BufferedReader(InputStreamReader(BufferedInputStream(conn.inputStream))).use { it.readText() }
                    try {
                        // JSON parse failures are rethrown as IllegalStateException, which the
                        // IOException catch below does not intercept.
                        return@withContext JsonMapper.getMapper().readValue(response, outputClass)
                    } catch (e: IOException) {
                        throw IllegalStateException(e.message, e)
                    }
                }
            } catch (e: IOException) {
                Logger.logException("http request", e)
                if (e is UnknownHostException) {
                    throw ApiException(HttpURLConnection.HTTP_CLIENT_TIMEOUT, "")
                } else {
                    throw e
                }
            } finally {
                conn.disconnect()
            }
        }
    }

    /**
     * Shared by executeJsonRequest for successful, non-204 bodies. Failures are wrapped in
     * IllegalStateException, so callers see a state error rather than an I/O error.
     */
    private fun <T> parseResponse(s: String, c: Class<T>?): T? {
        try {
            // When the target is String, the raw body is returned as is, with no JSON decoding.
            if (c == String::class.java) {
                return s as T
            }
            return JsonMapper.getMapper().readValue(s, c)
        } catch (e: IOException) {
            throw IllegalStateException(e.message, e)
        }
    }

}
