package com.milatec.talvadex_android.helper.ext

import androidx.annotation.MainThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider

/**
 * Returns a property delegate to access [ViewModel] scoped to this activity.
 *
 * @param factoryProducer a producer of factory, to get default [ViewModelProvider.Factory]
 * from [FragmentActivity.getDefaultViewModelProviderFactory].
 */
@MainThread
inline fun <reified VM : ViewModel> FragmentActivity.viewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
) = ViewModelLazy(VM::class, { viewModelStore }, factoryProducer ?: { defaultViewModelProviderFactory })
