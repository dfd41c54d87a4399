/*
 * Plays the success sequence after a read. It first advances the progress step. After 400 ms it
 * shows the footer and starts the loader GIF, and 2500 ms later it sets RESULT_OK and closes the
 * activity. Both delays are posted to the main-thread Handler, so the coroutine body itself
 * returns at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package io.talbevo.sdk.reader.passport.view

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View

import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope

internal class SuccessAnimationLambda(
    private val activity: NFCActivity,
    completion: kotlin.coroutines.Continuation<Any?>?
) : SuspendLambda(2, completion), kotlin.jvm.functions.Function2<CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?> {

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Pre-increment stores the new step on the activity before passing it on; for example,
        // step 2 becomes 3 and 3 is sent to updateProgress.
        activity.updateProgress(++activity.currentStep)
        val handler = Handler(Looper.getMainLooper())
        // Returns postDelayed's Boolean as the lambda result. It is never the suspension marker,
        // so the body completes immediately.
        return handler.postDelayed({ showSuccess(activity) }, 400L)
    }

    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        return SuccessAnimationLambda(activity, completion as kotlin.coroutines.Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: kotlin.coroutines.Continuation<Unit>): Any? {
        return SuccessAnimationLambda(activity, p2 as kotlin.coroutines.Continuation<Any?>).invokeSuspend(Result.success(Unit))
    }

    companion object {
        fun showSuccess(activity: NFCActivity) {
            activity.binding.actionContainer.visibility = View.GONE
            activity.binding.footerContainer.visibility = View.VISIBLE
            // The cast requires loaderGif to hold a GifDrawable at this point; any other drawable
            // throws ClassCastException.
            val gifDrawable = activity.binding.loaderGif.drawable as pl.droidsonroids.gif.GifDrawable
            gifDrawable.start()
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                finishWithResult(activity)
            }, 2500L)
        }

        fun finishWithResult(activity: NFCActivity) {
            // setResult comes before finish so the calling activity receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
