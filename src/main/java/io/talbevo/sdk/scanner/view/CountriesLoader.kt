/*
 * Reads the country list from an asset file whose path comes from a string resource, parses it
 * with the shared object mapper into a map keyed by country code, adds extra keys copied from the
 * "DEU" entry, and posts the map to the view model's countries LiveData.
 */
package io.talbevo.sdk.scanner.view

import android.content.Context
import io.talbevo.sdk.R
import io.talbevo.sdk.core.utils.JsonMapper
import io.talbevo.sdk.core.utils.Logger
import io.talbevo.sdk.core.view.custom.picker.Country
import kotlinx.coroutines.CoroutineScope

class CountriesLoader(
    private val scope: CoroutineScope,
    private val context: Context,
    private val viewModel: PutOcrOutputViewModel,
) {
    fun load() {
        try {
            val inputStream = context.assets.open(context.resources.getString(R.string.uq_countries_file_path))
            val countries: MutableMap<String, Country> =
                JsonMapper.getObjectMapper().readValue(inputStream, CountriesTypeReference()).toMutableMap()

            //Override for Germany
            countries["DEU"]?.let { germany ->
                countries["D"] = Country("D", germany.name, germany.readEnabled, germany.passportType)
                // The "D" and "D<<" aliases are added only when "DEU" exists, and they reuse its
                // name, read flag and passport type.
                countries["D<<"] = Country("D<<", germany.name, germany.readEnabled, germany.passportType)
            }

            // postValue delivers the map on the main thread, so load can run on any thread; if
            // anything throws, no map is posted and only a log entry is written.
            viewModel.countries.postValue(countries)
        } catch (e: Exception) {
            Logger.logException(scope::class.java.name, e.message, e)
        }
    }
}
