package com.milatec.talvadex_android.core.delegate.internal

import android.view.View

/**
 * Binds a view through the binding class's static bind(View), as every generated binding has.
 */
class DefaultViewBinder<T : Any>(private val viewBindingClass: Class<T>) {
    /**
     * Looked up once, on the first bind.
     */
    private val bindMethod by lazy { viewBindingClass.getMethod("bind", View::class.java) }

    /**
     * The receiver is null because bind is static.
     */
    fun bind(view: View): T = viewBindingClass.cast(bindMethod.invoke(null, view))!!
}
