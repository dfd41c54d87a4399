/*
 * Pages bookmarked topics that match a search query from the remote service into the Android
 * paging library, using one blocking GET request per page. loadInitial requests page 1 and saves
 * the requested size in loadSize, and loadAfter reuses that size. Each response's
 * pageInfo.isNextButton decides the next key: the page plus one while more pages exist, otherwise
 * null, which ends paging. Both loads go through fetch, which sends the session token and returns
 * the parsed body or null. Factory builds each new source with the current user's session token.
 */
package com.milatec.talvadex_android.domain.remote.source

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.core.checkResponseError
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.model.BookmarkTopicModelData
import com.milatec.talvadex_android.model.TopicModel
import com.milatec.talvadex_android.service.MedService
import org.springframework.http.HttpEntity
import org.springframework.http.HttpHeaders
import org.springframework.http.HttpMethod
import org.springframework.http.MediaType
import org.springframework.web.util.UriComponentsBuilder
import timber.log.Timber

class BookmarkTopicsDataSource(private val authToken: String, private val query: String) : PageKeyedDataSource<Int, TopicModel>()
{
    /**
     * Page size taken from the initial load. It stays 0 until loadInitial runs, and in that case
     * loadAfter falls back to its own requested size.
     */
    private var loadSize = 0

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, TopicModel>)
    {
        try
        {
            loadSize = params.requestedLoadSize
            val result = fetch(1, loadSize)
            if (result != null)
            {
                // Example: page 1 with isNextButton true gives next key 2; false gives null, so no
                // later page is loaded.
                val nextPage = if (result.result.pageInfo.isNextButton) 2 else null
                callback.onResult(result.result.data, null, nextPage)
            }
            else
            {
                callback.onResult(ArrayList(), null, null)
            }
        }
        catch (e: Exception)
        {
            Timber.e(e)
            UiUtils.toast(R.string.something_is_wrong)
            // After the error is logged and a toast is shown, an empty list with no keys is still
            // delivered, so the load completes instead of hanging.
            callback.onResult(ArrayList(), null, null)
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, TopicModel>)
    {
        try
        {
            val result = fetch(params.key, if (loadSize > 0) loadSize else params.requestedLoadSize)
            // Unlike loadInitial, this also checks the inner result for null before it reads the
            // page info.
            if (result != null && result.result != null)
            {
                // Example: key 3 with more pages available gives next key 4.
                val nextPage = if (result.result.pageInfo.isNextButton) params.key + 1 else null
                callback.onResult(result.result.data, nextPage)
            }
            else
            {
                callback.onResult(ArrayList(), null)
            }
        }
        catch (e: Exception)
        {
            Timber.e(e)
            UiUtils.toast(R.string.something_is_wrong)
            callback.onResult(ArrayList(), null)
        }
    }

    /**
     * Left empty because loadInitial always passes null as the previous key, so paging only moves
     * forward from page 1.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, TopicModel>)
    {
    }

    private fun fetch(page: Int, pageSize: Int): BookmarkTopicModelData?
    {
        val headers = HttpHeaders()
        headers.add("SessionToken", authToken)
        headers.contentType = MediaType.APPLICATION_JSON
        val requestEntity = HttpEntity<Any>(headers)
        // pageNumber is 1-based. pageSize is the size the initial load requested, and every later
        // page uses the same size.
        val uriBuilder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Topic/GetLatest")
            .queryParam("query", query)
            .queryParam("bookmark", true)
            .queryParam("pageNumber", page.toString())
            .queryParam("pageSize", pageSize.toString())
        val response = MedService.restTemplate.exchange(
            uriBuilder.build().encode().toUri(),
            HttpMethod.GET,
            requestEntity,
            BookmarkTopicModelData::class.java)

        // Runs before the body is read. Any exception it throws reaches the catch blocks of
        // loadInitial or loadAfter.
        checkResponseError(response)

        return if (response != null && response.body != null) response.body!! else null
    }

    class Factory(private val query: String) : DataSource.Factory<Int, TopicModel>()
    {
        override fun create(): DataSource<Int, TopicModel>
        {
            // The token is read when the source is created, so each new source built after an
            // invalidation uses the session token current at that time.
            return BookmarkTopicsDataSource(Application.getInstance().authenticatedUser.result.sessionToken, query)
        }
    }
}
