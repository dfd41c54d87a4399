/*
 * Holds the suspended state of NFCActivity.readNfcData. label records where to resume, and result
 * stores the value it resumes with. On resume, the sign bit is set in label, and readNfcData is
 * re-entered with a null argument and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package io.talbevo.sdk.reader.passport.view

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation class for readNfcData
internal class ReadContinuation(
    val activity: NFCActivity,
    completion: kotlin.coroutines.Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null
    var argument: Any? = null

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`
        // The sign bit lets readNfcData tell a resumption from a fresh call; the lower bits keep
        // the resume point.
        this.label = this.label or Int.MIN_VALUE
        return activity.readNfcData(null, this)
    }
}
