/*
 * Pages granted-access records from the remote service into the Android paging library, sending
 * isExpired as the expired query parameter to choose which set is listed. loadInitial requests
 * page 1 and saves its requested size in loadSize, which loadAfter sends again for every later
 * page. The next key is the current page plus one while pageInfo.isNextButton is set, and null
 * otherwise. Both loads call fetch, which adds the session token, and they turn any exception into
 * a log entry, a toast and an empty page. Factory creates each source with the current token and
 * the same flag.
 */
package com.milatec.talvadex_android.domain.remote.source

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.core.checkResponseError
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.model.GrantedAccessModelData
import com.milatec.talvadex_android.model.GrantedAccessResultModel
import com.milatec.talvadex_android.service.MedService
import org.springframework.http.HttpEntity
import org.springframework.http.HttpHeaders
import org.springframework.http.HttpMethod
import org.springframework.http.MediaType
import org.springframework.web.util.UriComponentsBuilder
import timber.log.Timber

class GrantingAccessDataSource(private val authToken: String, private val isExpired: Boolean) :
    PageKeyedDataSource<Int, GrantedAccessResultModel>() {
    /**
     * Page size recorded by loadInitial. loadAfter uses it as it is, so calling loadAfter on a
     * source that never ran loadInitial would send pageSize 0.
     */
    private var loadSize = 0

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, GrantedAccessResultModel>
    ) {
        try {
            loadSize = params.requestedLoadSize
            val result = fetch(1, loadSize)
            if (result != null) {
                // Example: page 1 with isNextButton true gives 2 as the next key; false gives null
                // and paging stops.
                val nextPage = if (result.pageInfo.isNextButton) 2 else null
                callback.onResult(result.result, null, nextPage)
            } else {
                callback.onResult(ArrayList(), null, null)
            }
        } catch (e: Exception) {
            // The error is logged, a toast is shown, and the load finishes with an empty list.
            Timber.e(e)
            UiUtils.toast(R.string.something_is_wrong)
            callback.onResult(ArrayList(), null, null)
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, GrantedAccessResultModel>) {
        try {
            val result = fetch(params.key, loadSize)
            if (result != null) {
                // Example: key 4 with more pages available gives 5.
                val nextPage = if (result.pageInfo.isNextButton) params.key + 1 else null
                callback.onResult(result.result, nextPage)
            } else {
                callback.onResult(ArrayList(), null)
            }
        } catch (e: Exception) {
            Timber.e(e)
            UiUtils.toast(R.string.something_is_wrong)
            callback.onResult(ArrayList(), null)
        }
    }

    /**
     * Left empty because loadInitial passes null as the previous key, so there is never an earlier
     * page to load.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, GrantedAccessResultModel>) {
    }

    private fun fetch(page: Int, pageSize: Int): GrantedAccessModelData? {
        val headers = HttpHeaders()
        headers.add("SessionToken", authToken)
        headers.contentType = MediaType.APPLICATION_JSON
        val requestEntity = HttpEntity<Any>(headers)
        val url = MedService.HOST_URL_2 + "/User/GrantedAccess"
        val uriBuilder = UriComponentsBuilder.fromHttpUrl(url)
            .queryParam("expired", isExpired.toString())
            .queryParam("pageNumber", page.toString())
            .queryParam("pageSize", pageSize.toString())
        val response = MedService.restTemplate.exchange(
            uriBuilder.build().encode().toUri(),
            HttpMethod.GET, requestEntity, GrantedAccessModelData::class.java
        )

        checkResponseError(response)

        // Returns null when either the response or its body is missing, and callers then deliver
        // an empty final page.
        return if (response != null && response.body != null) response.body else null
    }

    class Factory(private val isExpired: Boolean) :
        DataSource.Factory<Int, GrantedAccessResultModel>() {
        override fun create(): DataSource<Int, GrantedAccessResultModel> {
            // Each source made after an invalidation reads the session token again and keeps the
            // expired flag given to the Factory.
            return GrantingAccessDataSource(Application.getInstance().authenticatedUser.result.sessionToken, isExpired)
        }
    }
}
