/*
 * Process-wide slot for the component; it stays null until assigned.
 */
package io.talbevo.sdk.background.check.di

internal object BackgroundCheckComponentHolder {
    var component: BackgroundCheckComponent? = null
}
