/*
 * Reads a country table from an app asset whose path comes from a string resource, parses it with
 * Jackson into a map keyed by code, and posts it to the shared view model's countries LiveData.
 * Any exception while reading or parsing is caught and passed to Logger, and then nothing is
 * posted.
 */
package io.talbevo.sdk.core

import android.content.Context
import io.talbevo.sdk.R
import io.talbevo.sdk.core.utils.JsonMapper
import io.talbevo.sdk.core.utils.Logger
import io.talbevo.sdk.core.view.custom.picker.Country
import kotlinx.coroutines.CoroutineScope

class CountriesLoader(private val context: Context,
                      private val viewModel: ResultViewModel) {

    fun load(scope: CoroutineScope) {
        try {
            val countriesFilePath = context.resources.getString(R.string.uq_countries_file_path)
            val inputStream = context.assets.open(countriesFilePath)
            val countries = JsonMapper.getObjectMapper().readValue(
                inputStream,
                CountriesTypeReference()
            ).toMutableMap()
            // Also register the "DEU" entry under the "D" and "D<<" codes
            countries["DEU"]?.also {
                // The copies keep the name, readEnabled and passportType of the "DEU" entry and
                // change only the code; if there is no "DEU" entry, no copies are added.
                countries["D"] = Country("D", it.name, it.readEnabled, it.passportType)
                countries["D<<"] = Country("D<<", it.name, it.readEnabled, it.passportType)
            }
            viewModel.countries.postValue(countries)
        } catch (e: Exception) {
            // The log tag is the class name of the scope that was passed in.
            Logger.logException(scope::class.java.name , e)
        }
    }
}
