/*
 * Country entry shown in the picker, with its code and passport types.
 */
package io.talbevo.sdk.core.view.custom.picker

data class Country(
    var code: String,
    var name: String,
    var readEnabled: Boolean,
    var passportType: Set<String>?
)
