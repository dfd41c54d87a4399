/*
 * Wraps SharedPreferences for reading and writing string values.
 */
package io.talbevo.sdk.core.data

import android.content.SharedPreferences
import javax.inject.Inject

class PreferenceStore @Inject constructor(
    private val sharedPreferences: SharedPreferences
) {

    fun getString(key: String, default: String = ""): String? {
        return sharedPreferences.getString(key, default)
    }

    fun putString(key: String, value: String) {
        // apply() writes to disk in the background, but getString sees the new value at once.
        sharedPreferences.edit().putString(key, value).apply()
    }

}
