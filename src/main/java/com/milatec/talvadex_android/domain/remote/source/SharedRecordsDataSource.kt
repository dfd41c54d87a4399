/*
 * Pages a doctor's shared records of one type, filtered by expiry, and turns each page into a
 * dated list with a header row before each day's records. The factory reads the session token when
 * a user is present and creates the source. loadInitial and loadAfter fetch a page through fetch,
 * which puts the doctor id and type into the URL path. They pass the body's records through
 * groupResult before handing them to Paging. Errors are only logged, with no toast, and end paging
 * with an empty page.
 */
package com.milatec.talvadex_android.domain.remote.source

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.core.checkResponseError
import com.milatec.talvadex_android.helpers.Utils
import com.milatec.talvadex_android.model.recordsData.RecordResult3Model
import com.milatec.talvadex_android.model.recordsData.RecordsModelData3
import com.milatec.talvadex_android.service.MedService
import org.springframework.http.HttpEntity
import org.springframework.http.HttpHeaders
import org.springframework.http.HttpMethod
import org.springframework.http.MediaType
import org.springframework.http.ResponseEntity
import org.springframework.web.util.UriComponentsBuilder
import timber.log.Timber

/**
 * authToken may be null when there is no user session; it is put into the SessionToken header as
 * it is.
 */
class SharedRecordsDataSource(private val authToken: String?, private val doctorUid: Int, private val type: String, private val isExpired: Boolean) : PageKeyedDataSource<Int, RecordResult3Model>() {
    /**
     * Set by loadInitial and reused for each later page, so page numbers keep one size throughout.
     */
    private var loadSize = 0

    private fun fetch(page: Int, pageSize: Int): ResponseEntity<RecordsModelData3> {
        val headers = HttpHeaders()
        headers.add("SessionToken", authToken)
        headers.contentType = MediaType.APPLICATION_JSON
        val entity = HttpEntity<Any>(null, headers)

        val builder = UriComponentsBuilder
            .fromHttpUrl(MedService.HOST_URL_2 + "/Record3/GetSharedRecordsByType/{doctorId}/{type}")
            .queryParam("pageNumber", page.toString())
            .queryParam("pageSize", pageSize.toString())
            .queryParam("expired", isExpired)

        // buildAndExpand fills {doctorId} and {type} in order from doctorUid and type. For
        // example, 7 and "lab" give /Record3/GetSharedRecordsByType/7/lab. The expired flag is
        // always sent.
        val response: ResponseEntity<RecordsModelData3> = MedService.restTemplate!!.exchange(builder.buildAndExpand(doctorUid, type).encode().toUri(), HttpMethod.GET, entity, RecordsModelData3::class.java)
        checkResponseError(response)
        // The whole ResponseEntity is returned, so callers check the status and body themselves.
        return response
    }

    /**
     * Marks each record as xmlType 1 and groups the records by formatted date. Each group is
     * emitted after a header row with xmlType 0 and the date as its group key. A null or empty
     * list gives an empty result. Grouping is done per page, so a day whose records span two pages
     * gets a header on each.
     */
    private fun groupResult(list: List<RecordResult3Model>?): List<RecordResult3Model> {
        list ?: return emptyList()
        val hashMap = HashMap<String, ArrayList<RecordResult3Model>?>()
        for (result in list) {
            result.setXmlType(1)
            val formattedDate = Utils.getFormattedDate_MonthDayYear(result.realDate)
            // The first record of a date creates its bucket, and records inside a bucket keep the
            // server's order.
            if (null == hashMap[formattedDate]) {
                hashMap[formattedDate] = ArrayList()
            }
            if (null != hashMap[formattedDate])
                hashMap[formattedDate]!!.add(result)
        }
        val mapResult = ArrayList<RecordResult3Model>()
        val l : Set<String> = hashMap.keys
        // Keys are month-day-year text such as "01/05/2021"; the year is moved to the front for
        // sorting, newest first as the server pages them, so "01/05/2021" comes before "12/01/2020".
        l.sortedByDescending { it.takeLast(4) + it.dropLast(4) }.forEach {
            // The header item is a blank RecordResult3Model that carries only the type flag and
            // the date key; that date's records follow it.
            val date = RecordResult3Model()
            date.setXmlType(0)
            date.setGroupKey(it)
            mapResult.add(date)
            hashMap[it]?.let { records -> mapResult.addAll(records) }
        }
        return mapResult
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, RecordResult3Model>) {
        try {
            loadSize = params.requestedLoadSize
            val resultData = fetch(1, loadSize)
            if (resultData != null && resultData.body != null) {
                // Each page is regrouped before delivery, so Paging also counts header rows as
                // items. The next key still comes from the server's page info, so page 2 follows
                // page 1.
                callback.onResult(
                    groupResult(resultData.body!!.result),
                    null,
                    if (resultData.body!!.pageInfo.isNextButton) 2 else null
                )
            } else {
                callback.onResult(ArrayList(), null, null)
            }
        } catch (e: Exception) {
            // Failures are only logged, with no toast here, and the empty page with null keys ends
            // paging.
            Timber.e(e)
            callback.onResult(ArrayList(), null, null)
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, RecordResult3Model>) {
        // Only forward paging is supported
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, RecordResult3Model>) {
        try {
            val resultData = fetch(params.key, loadSize)
            if (resultData != null && resultData.body != null) {
                callback.onResult(
                    groupResult(resultData.body!!.result),
                    if (resultData.body!!.pageInfo.isNextButton) params.key + 1 else null
                )
            } else {
                callback.onResult(ArrayList(), null)
            }
        } catch (e: Exception) {
            Timber.e(e)
            callback.onResult(ArrayList(), null)
        }
    }

    class Factory(private val doctorUid: Int, private val type: String, private val isExpired: Boolean) : DataSource.Factory<Int, RecordResult3Model>() {
        override fun create(): DataSource<Int, RecordResult3Model> {
            // A missing user or user result gives a null token instead of an exception, so the
            // source is still created.
            val authToken = if (Application.getInstance().authenticatedUser == null || Application.getInstance().authenticatedUser!!.result == null) null else Application.getInstance().authenticatedUser!!.result!!.sessionToken
            return SharedRecordsDataSource(authToken, doctorUid, type, isExpired)
        }
    }
}
