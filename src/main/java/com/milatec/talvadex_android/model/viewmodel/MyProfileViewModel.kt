/*
 * Holds one LiveData Boolean flag, initially false, for observers.
 */
package com.milatec.talvadex_android.model.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MyProfileViewModel : ViewModel()
{
	val uiChanged = MutableLiveData(false)
}
