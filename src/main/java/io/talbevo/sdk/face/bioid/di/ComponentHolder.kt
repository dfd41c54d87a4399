/*
 * Holds one shared face component, null until something assigns it.
 */
package io.talbevo.sdk.face.bioid.di

object ComponentHolder {
    var component: FaceBioidComponent? = null
}
