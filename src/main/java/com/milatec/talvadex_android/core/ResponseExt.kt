package com.milatec.talvadex_android.core

import org.springframework.http.ResponseEntity
import org.springframework.web.client.HttpClientErrorException
import org.springframework.web.client.HttpServerErrorException

/**
 * The shared RestTemplate hands back 4xx and 5xx responses instead of throwing; this throws for
 * them, so a data source's catch block handles a failed page. A missing response is left to the
 * caller.
 */
fun checkResponseError(response: ResponseEntity<*>?) {
    // A null response or status returns without throwing.
    val status = response?.statusCode ?: return
    // Only the status goes into the exception, not the body.
    if (status.is4xxClientError) throw HttpClientErrorException(status)
    if (status.is5xxServerError) throw HttpServerErrorException(status)
}
