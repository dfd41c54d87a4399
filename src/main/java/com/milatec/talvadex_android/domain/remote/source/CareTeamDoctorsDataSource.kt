/*
 * Pages the care team's doctors from the remote service into the Android paging library, using
 * blocking GET requests for 1-based pages. loadInitial fetches page 1 and saves the requested size
 * in loadSize for loadAfter to reuse. Each response's pageInfo.isNextButton makes the next key
 * either the page plus one or null, which stops paging. Both loads share fetch, which sends the
 * session token. On any exception they log it and deliver an empty page instead of failing.
 */
package com.milatec.talvadex_android.domain.remote.source

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.core.checkResponseError
import com.milatec.talvadex_android.model.DoctorResultModel
import com.milatec.talvadex_android.model.DoctorsModelData
import com.milatec.talvadex_android.service.MedService
import org.springframework.http.HttpEntity
import org.springframework.http.HttpHeaders
import org.springframework.http.HttpMethod
import org.springframework.http.MediaType
import org.springframework.web.util.UriComponentsBuilder
import timber.log.Timber

class CareTeamDoctorsDataSource(private val authToken: String) : PageKeyedDataSource<Int, DoctorResultModel>()
{
    /**
     * Set only by loadInitial. loadAfter sends it as PageSize with no fallback, so it relies on
     * loadInitial having run on the same instance first.
     */
    private var loadSize = 0

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, DoctorResultModel>)
    {
        try
        {
            loadSize = params.requestedLoadSize
            val result = fetch(1, loadSize)
            if (result != null)
            {
                // Example: if more pages follow page 1 the next key is 2; otherwise it is null and
                // no further page is requested.
                val nextPage = if (result.pageInfo.isNextButton) 2 else null
                callback.onResult(result.result, null, nextPage)
            }
            else
            {
                callback.onResult(ArrayList(), null, null)
            }
        }
        catch (e: Exception)
        {
            // After an exception the load completes with an empty page and no next key.
            Timber.e(e)
            callback.onResult(ArrayList(), null, null)
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, DoctorResultModel>)
    {
        try
        {
            val result = fetch(params.key, loadSize)
            if (result != null)
            {
                // Example: key 2 with isNextButton true yields 3, and the doctors list comes from
                // the result field next to pageInfo.
                val nextPage = if (result.pageInfo.isNextButton) params.key + 1 else null
                callback.onResult(result.result, nextPage)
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
        }
    }

    /**
     * Left empty because the previous key is always null, so only forward loading from page 1
     * happens.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, DoctorResultModel>)
    {
    }

    private fun fetch(page: Int, pageSize: Int): DoctorsModelData?
    {
        val headers = HttpHeaders()
        headers.add("SessionToken", authToken)
        headers.contentType = MediaType.APPLICATION_JSON
        val requestEntity = HttpEntity<Any>(headers)
        val uriBuilder = UriComponentsBuilder.fromHttpUrl(MedService.HOST_URL_2 + "/CareTeam/Doctors")
            .queryParam("PageNumber", page.toString())
            .queryParam("PageSize", pageSize.toString())
        val response = MedService.restTemplate.exchange(
            uriBuilder.build().encode().toUri(),
            HttpMethod.GET, requestEntity, DoctorsModelData::class.java)

        checkResponseError(response)

        // Null when there is no response or no body. Both callers then deliver an empty list with
        // a null next key.
        return if (response != null && response.body != null) response.body!! else null
    }

    class Factory : DataSource.Factory<Int, DoctorResultModel>()
    {
        override fun create(): DataSource<Int, DoctorResultModel>
        {
            return CareTeamDoctorsDataSource(Application.getInstance().authenticatedUser.result.sessionToken)
        }
    }
}
