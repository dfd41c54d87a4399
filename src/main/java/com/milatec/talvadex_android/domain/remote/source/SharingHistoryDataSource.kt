/*
 * Pages location broadcasts filtered by a check-in value for a Paging PagedList. The factory reads
 * the session token and creates the source. loadInitial fetches page 1 and fixes the page size,
 * and loadAfter fetches the keyed page with that size. Both call fetch, which sends an
 * authenticated GET and returns the body or null. Any non-null body is shown; exceptions are
 * logged, shown as a toast and end paging with an empty page.
 */
package com.milatec.talvadex_android.domain.remote.source

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.core.checkResponseError
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.model.LocationBroadcastModel
import com.milatec.talvadex_android.model.LocationBroadcastModelPagingData
import com.milatec.talvadex_android.service.MedService
import org.springframework.http.HttpEntity
import org.springframework.http.HttpHeaders
import org.springframework.http.HttpMethod
import org.springframework.http.MediaType
import org.springframework.http.ResponseEntity
import org.springframework.web.util.UriComponentsBuilder
import timber.log.Timber

class SharingHistoryDataSource(private val authToken: String, private val checkIn: Int) : PageKeyedDataSource<Int, LocationBroadcastModel>() {
    /**
     * The value is 0 until loadInitial stores the requested size. loadAfter reuses it, so page
     * numbers always count in the same page size.
     */
    private var loadSize = 0

    private fun fetch(page: Int, pageSize: Int): LocationBroadcastModelPagingData? {
        val headers = HttpHeaders()
        headers.add("SessionToken", authToken)
        headers.contentType = MediaType.APPLICATION_JSON
        val entity = HttpEntity<Any>(null, headers)

        val builder = UriComponentsBuilder
            .fromHttpUrl(MedService.HOST_URL_2 + "/LocationBroadcasts")
            .queryParam("checkIn", checkIn)
            .queryParam("pageNumber", page.toString())
            .queryParam("pageSize", pageSize.toString())

        val response: ResponseEntity<LocationBroadcastModelPagingData> = MedService.restTemplate!!.exchange(builder.build().encode().toUri(), HttpMethod.GET, entity, LocationBroadcastModelPagingData::class.java)
        checkResponseError(response)
        if (response != null && response.body != null) {
            return response.body
        }
        return null
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, LocationBroadcastModel>
    ) {
        try {
            loadSize = params.requestedLoadSize
            val resultData: LocationBroadcastModelPagingData? = fetch(1, loadSize)
            // Any non-null body is delivered. Page 2 becomes the next key only when pageInfo
            // reports another page, and there is no previous key.
            if (resultData != null) {
                callback.onResult(
                    resultData.result,
                    null,
                    if (resultData.pageInfo.isNextButton) 2 else null
                )
            } else {
                // With no body, an empty list with null keys is delivered, so Paging requests
                // nothing more.
                callback.onResult(ArrayList(), null, null)
            }
        } catch (e: Exception) {
            Timber.e(e)
            UiUtils.toast(R.string.something_is_wrong)
            callback.onResult(ArrayList(), null, null)
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, LocationBroadcastModel>) {
        // Only forward paging is supported
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, LocationBroadcastModel>) {
        try {
            // params.key is the page number from the previous load. For example, 2 yields 3 as the
            // next key while isNextButton is true.
            val resultData: LocationBroadcastModelPagingData? = fetch(params.key, loadSize)
            if (resultData != null) {
                callback.onResult(
                    resultData.result,
                    if (resultData.pageInfo.isNextButton) params.key + 1 else null
                )
            } else {
                callback.onResult(ArrayList(), null)
            }
        } catch (e: Exception) {
            // Exceptions end paging the same way, after they are logged and shown as a toast.
            Timber.e(e)
            UiUtils.toast(R.string.something_is_wrong)
            callback.onResult(ArrayList(), null)
        }
    }

    class Factory(private val checkIn: Int) : DataSource.Factory<Int, LocationBroadcastModel>() {
        override fun create(): DataSource<Int, LocationBroadcastModel> {
            // The token is read on each create call, so a new source after invalidation uses the
            // current token. It throws if the user or user result is missing.
            val authToken = Application.getInstance().authenticatedUser!!.result!!.sessionToken
            return SharingHistoryDataSource(authToken, checkIn)
        }
    }
}
