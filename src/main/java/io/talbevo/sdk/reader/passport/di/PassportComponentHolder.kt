package io.talbevo.sdk.reader.passport.di

internal object PassportComponentHolder {
    /**
     * Stays null until something assigns it; whoever reads it must handle the null case.
     */
    var component: PassportComponent? = null
}
