/*
 * Pages insurance records from the remote service into the Android paging library and sorts each
 * page by its type's ordering before handing it on. loadInitial fetches page 1 and saves the
 * requested size in loadSize for loadAfter to reuse. A page's pageInfo.isNextButton makes the next
 * key the page plus one, or null to end paging. fetch attaches the session token and returns the
 * parsed body or null. Errors are logged, an empty final page is delivered and a toast is shown.
 */
package com.milatec.talvadex_android.domain.remote.source

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.core.checkResponseError
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.model.InsuranceModelData
import com.milatec.talvadex_android.model.InsuranceResultModel
import com.milatec.talvadex_android.service.MedService
import org.springframework.http.HttpEntity
import org.springframework.http.HttpHeaders
import org.springframework.http.HttpMethod
import org.springframework.http.MediaType
import org.springframework.web.util.UriComponentsBuilder
import timber.log.Timber

class InsuranceDataSource(private val authToken: String) : PageKeyedDataSource<Int, InsuranceResultModel>()
{
    /**
     * Size requested by the initial load. loadAfter sends it unchanged, so every page after the
     * first uses the same size.
     */
    private var loadSize = 0

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, InsuranceResultModel>)
    {
        try
        {
            loadSize = params.requestedLoadSize
            val result = fetch(1, loadSize)
            if (result != null)
            {
                val nextPage = if (result.result.pageInfo.isNextButton) 2 else null
                // Sorting is done per page, so items are ordered only within each page and not
                // across page boundaries. For example, orderings 2, 0, 1 become 0, 1, 2.
                sortInsurances(result.result.data)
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
            // After an exception an empty, final page is delivered so the load completes.
            callback.onResult(ArrayList(), null, null)
            UiUtils.toast(R.string.something_is_wrong)
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, InsuranceResultModel>)
    {
        try
        {
            val result = fetch(params.key, loadSize)
            if (result != null)
            {
                // Example: key 2 with isNextButton true gives 3; false gives null.
                val nextPage = if (result.result.pageInfo.isNextButton) params.key + 1 else null
                sortInsurances(result.result.data)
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
            callback.onResult(ArrayList(), null)
            UiUtils.toast(R.string.something_is_wrong)
        }
    }

    /**
     * Left empty because the previous key is always null, so loading only moves forward.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, InsuranceResultModel>)
    {
    }

    private fun fetch(page: Int, pageSize: Int): InsuranceModelData?
    {
        val headers = HttpHeaders()
        headers.add("SessionToken", authToken)
        headers.contentType = MediaType.APPLICATION_JSON
        val requestEntity = HttpEntity<Any>(headers)
        val uriBuilder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/Insurance")
            .queryParam("pageNumber", page.toString())
            .queryParam("pageSize", pageSize.toString())
        val response = MedService.restTemplate.exchange(
            uriBuilder.build().encode().toUri(),
            HttpMethod.GET, requestEntity, InsuranceModelData::class.java)

        checkResponseError(response)

        return if (response != null && response.body != null) response.body!! else null
    }

    // Orders the insurances in place by the ordering of their type
    private fun sortInsurances(data: MutableList<InsuranceResultModel>)
    {
        // Lists of zero or one item are already ordered, so the sort is skipped. sortBy is stable,
        // so entries with equal ordering keep the server's order.
        if (data.size > 1)
        {
            data.sortBy { it.typeEnum.ordering}
        }
    }

    class Factory : DataSource.Factory<Int, InsuranceResultModel>()
    {
        override fun create(): DataSource<Int, InsuranceResultModel>
        {
            // The session token is read whenever a new source is created, so a source built after
            // an invalidation uses the current user's token.
            return InsuranceDataSource(Application.getInstance().authenticatedUser.result.sessionToken)
        }
    }
}
