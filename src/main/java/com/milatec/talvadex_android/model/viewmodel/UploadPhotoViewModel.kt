/*
 * Holds a LiveData photo path string, initially empty, for observers.
 */
package com.milatec.talvadex_android.model.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class UploadPhotoViewModel : ViewModel() {
	val photoPath = MutableLiveData("")
}
