/*
 * Pages the latest topics that match a search query, optionally limited to bookmarked ones, for an
 * Android Paging PagedList. The factory reads the current session token and builds a data source.
 * loadInitial fetches page 1 and records the load size, and loadAfter fetches the page number it
 * is given as key. Both call fetch, which sends an authenticated GET and returns the response body
 * or null. Failures end paging with an empty page.
 */
package com.milatec.talvadex_android.domain.remote.source

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.core.checkResponseError
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.model.LatestTopicModelData
import com.milatec.talvadex_android.model.TopicModel
import com.milatec.talvadex_android.service.MedService
import org.springframework.http.HttpEntity
import org.springframework.http.HttpHeaders
import org.springframework.http.HttpMethod
import org.springframework.http.MediaType
import org.springframework.http.ResponseEntity
import org.springframework.web.util.UriComponentsBuilder
import timber.log.Timber

class LatestTopicsDataSource(
    private val authToken: String,
    private val query: String,
    private val bookmark: Boolean = false
) : PageKeyedDataSource<Int, TopicModel>() {
    /**
     * Set by loadInitial and reused by every loadAfter, so page numbers always refer to one page
     * size. Paging calls loadInitial first; until then the value is 0.
     */
    private var loadSize = 0

    private fun fetch(page: Int, pageSize: Int): LatestTopicModelData? {
        val headers = HttpHeaders()
        headers.add("SessionToken", authToken)
        headers.contentType = MediaType.APPLICATION_JSON
        val entity = HttpEntity<Any>(null, headers)

        val builder = UriComponentsBuilder
            .fromHttpUrl(MedService.HOST_URL_2 + "/Topic/GetLatest")
            .queryParam("query", query)
            .queryParam("pageNumber", page.toString())
            .queryParam("pageSize", pageSize.toString())
        // The bookmark parameter is sent only when it is true; otherwise the request carries no
        // bookmark parameter at all.
        if (bookmark) {
            builder.queryParam("bookmark", bookmark)
        }

        val response: ResponseEntity<LatestTopicModelData> = MedService.restTemplate!!
            .exchange(
                builder.build().encode().toUri(),
                HttpMethod.GET,
                entity,
                LatestTopicModelData::class.java
            )
        checkResponseError(response)
        if (response != null && response.body != null) {
            return response.body
        }
        return null
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, TopicModel>
    ) {
        try {
            // The initial requested size can differ from later page sizes. Reusing it in loadAfter
            // keeps page N covering the same items. For example, with 60 per page, page 2 is items
            // 61–120.
            loadSize = params.requestedLoadSize
            val resultData: LatestTopicModelData? = fetch(1, loadSize)
            if (resultData != null && resultData.result != null) {
                // Keys are 1-based page numbers. Page 1 has no previous key, and page 2 is offered
                // only when the server's pageInfo reports a next page.
                callback.onResult(
                    resultData.result.data,
                    null,
                    if (resultData.result.pageInfo.isNextButton) 2 else null
                )
            } else {
                callback.onResult(ArrayList(), null, null)
            }
        } catch (e: Exception) {
            // Any exception from the request or from reading the response is logged and shown as a
            // toast. It is then delivered as an empty page with no keys, which stops further
            // loads.
            Timber.e(e)
            UiUtils.toast(R.string.something_is_wrong)
            callback.onResult(ArrayList(), null, null)
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, TopicModel>) {
        // Only forward paging is supported
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, TopicModel>) {
        try {
            // params.key is the page number handed out by the previous load, and the page size is
            // the one fixed in loadInitial.
            val resultData: LatestTopicModelData? = fetch(params.key, loadSize)
            if (resultData != null && resultData.result != null) {
                callback.onResult(
                    resultData.result.data,
                    if (resultData.result.pageInfo.isNextButton) params.key + 1 else null
                )
            } else {
                // A missing body ends the list, because an empty page with a null next key stops
                // further loadAfter calls.
                callback.onResult(ArrayList(), null)
            }
        } catch (e: Exception) {
            Timber.e(e)
            UiUtils.toast(R.string.something_is_wrong)
            callback.onResult(ArrayList(), null)
        }
    }

    class Factory(private val query: String, private val bookmark: Boolean = false) :
        DataSource.Factory<Int, TopicModel>() {
        /**
         * Paging calls this for each new data source, for example after invalidation, so the
         * session token is read fresh each time. It throws if there is no authenticated user or
         * user result.
         */
        override fun create(): DataSource<Int, TopicModel> {
            val authToken = Application.getInstance().authenticatedUser!!.result!!.sessionToken
            return LatestTopicsDataSource(authToken, query, bookmark)
        }
    }
}
