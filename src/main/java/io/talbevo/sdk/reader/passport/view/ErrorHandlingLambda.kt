/*
 * Acts as the coroutine body run when passport reading fails. It hides the progress, action and
 * footer areas, passes the exception to the network error handler, and records a failed passport
 * read trace for API errors only. It implements the coroutine lambda contract by hand: create and
 * invoke each build a fresh instance holding the same activity and error. The body never suspends
 * and ignores the result it is resumed with.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package io.talbevo.sdk.reader.passport.view

import android.view.View

import io.talbevo.sdk.core.analytics.AnalyticsState
import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.TracePage
import io.talbevo.sdk.core.analytics.TraceStatus
import io.talbevo.sdk.core.analytics.TraceStatusCode
import io.talbevo.sdk.core.domain.model.DocumentType
import io.talbevo.sdk.core.exceptions.ApiException
import io.talbevo.sdk.core.network.NetworkErrorHandler

import kotlin.coroutines.jvm.internal.SuspendLambda

// Hides the progress views, shows the error and traces API failures
internal class ErrorHandlingLambda(
    private val activity: NFCActivity,
    private val error: Exception,
    completion: kotlin.coroutines.Continuation<Any?>?
) : SuspendLambda(2, completion), kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?> {

    override fun invokeSuspend(result: Result<Any?>): Any? {

        activity.resetProgressBars()
        activity.binding.actionContainer.visibility = View.GONE
        activity.binding.footerContainer.visibility = View.GONE
        activity.binding.progressContainer.visibility = View.GONE

        val networkErrorHandler = NetworkErrorHandler(activity.applicationContext)
        networkErrorHandler.handleError(activity, error, true)

        // Non-API exceptions still reach the error handler but produce no trace. A missing session
        // id becomes an empty string through orEmpty. The status code is
        // READ_DOCUMENT_INVALID_SIGNATURE only when errorMessage matches that text exactly; every
        // other message is traced as UNEXPECTED_ERROR.
        if (error is ApiException) {
            AnalyticsState.getTracingExecutor().track(
                Trace(
                    sessionId = activity.sessionPreferences.getString(
                        "key_session_id"
                    ).orEmpty(),
                    category = TraceCategory.ENROLLMENT,
                    event = TraceEvent.COMPLETE,
                    status = TraceStatus.FAILURE,
                    page = TracePage.READ,
                    statusCode = if (error.errorMessage == "READ_DOCUMENT_INVALID_SIGNATURE") TraceStatusCode.READ_DOCUMENT_INVALID_SIGNATURE else TraceStatusCode.UNEXPECTED_ERROR,
                    type = DocumentType.PASSPORT
                )
            )
        }
        // Returning Unit rather than the suspension marker tells the coroutine machinery that the
        // body finished without suspending.
        return Unit
    }

    /**
     * Copies the captured activity and error into a new instance bound to the given continuation;
     * the value argument is ignored.
     */
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        return ErrorHandlingLambda(activity, error, completion as kotlin.coroutines.Continuation<Any?>)
    }

    override fun invoke(p1: kotlinx.coroutines.CoroutineScope, p2: kotlin.coroutines.Continuation<Unit>): Any? {
        // Skips the usual create-then-resume path and calls invokeSuspend directly on a new
        // instance, so the whole body runs on the calling thread before invoke returns.
        return ErrorHandlingLambda(activity, error, p2 as kotlin.coroutines.Continuation<Any?>).invokeSuspend(Result.success(Unit))
    }
}
