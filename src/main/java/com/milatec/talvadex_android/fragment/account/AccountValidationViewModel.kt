package com.milatec.talvadex_android.fragment.account

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.milatec.talvadex_android.fragment.account.model.PhotoCaptureModel
import com.milatec.talvadex_android.helpers.Utils

/**
 * The captures of one ID validation: the front of the ID card, its back (the licence read from
 * its barcode) and the selfie. Shared by the validation screen and its pages.
 */
class AccountValidationViewModel : ViewModel() {
    /**
     * Each capture page posts here. The screens reading the captures get the latest value once
     * they start observing.
     */
    val drivingFrontLiveData = MutableLiveData<PhotoCaptureModel>()
    val drivingBackLiveData = MutableLiveData<PhotoCaptureModel>()
    val selfieLiveData = MutableLiveData<PhotoCaptureModel>()

    /**
     * True once both faces are captured, the one on the ID front and the selfie: the face check
     * compares those two.
     */
    val statusLiveData: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // The value is recomputed whenever the front or the selfie changes, and stays null until
        // the first of them is posted. The back capture plays no part in it.
        val update = {
            value = drivingFrontLiveData.value?.isScanned == true && selfieLiveData.value?.isScanned == true
        }
        addSource(drivingFrontLiveData) { update() }
        addSource(selfieLiveData) { update() }
    }

    /**
     * The image sent for manual validation: the selfie, else the ID front, as one-line Base64;
     * "0" when neither has a bitmap.
     */
    fun encodedCurrentImage(): String {
        // The selfie wins when both have a bitmap. For example, with no selfie but a front bitmap,
        // the front is sent.
        val bitmap = selfieLiveData.value?.bitmap ?: drivingFrontLiveData.value?.bitmap ?: return "0"
        // NO_WRAP gives one line with no line breaks.
        return Base64.encodeToString(Utils.getBitmapByteArray(bitmap), Base64.NO_WRAP)
    }
}
