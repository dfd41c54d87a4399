/*
 * Contract for recording an event by its name, category and step.
 */
package io.talbevo.sdk.core.domain

interface Tracker {
    fun track(eventName: String, eventCategory: String, eventStep: String)
}
