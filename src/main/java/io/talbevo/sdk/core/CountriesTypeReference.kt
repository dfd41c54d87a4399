/*
 * Gives Jackson the full generic type Map<String, Country> to deserialize.
 */
package io.talbevo.sdk.core

import com.fasterxml.jackson.core.type.TypeReference
import io.talbevo.sdk.core.view.custom.picker.Country

class CountriesTypeReference : TypeReference<Map<String, Country>>()
