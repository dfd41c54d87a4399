/*
 * Process-wide nullable slot for the AppComponent, which stays null until something assigns it.
 */
package io.talbevo.sdk.core.di

object ComponentHolder {
    @JvmField
    var component: AppComponent? = null
}
