/*
 * Parcelable outcome code and task that travel inside result intents.
 */
package io.talbevo.sdk.core

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SessionStatus(
    var sessionStatusCode: SessionStatusCode,
    var sessionTask: SessionTask
) : Parcelable
