/*
 * Keeps the Map<String, Country> type at runtime so Jackson can build a typed map.
 */
package io.talbevo.sdk.scanner.view

import com.fasterxml.jackson.core.type.TypeReference
import io.talbevo.sdk.core.view.custom.picker.Country

class CountriesTypeReference: TypeReference<Map<String, Country>>()
