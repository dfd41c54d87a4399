/*
 * Holds the validate and verify interactors plus two LiveData outputs. The postFaceValidate and
 * postFaceVerify extension functions fill these outputs from coroutines.
 */
package io.talbevo.sdk.face.bioid

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.talbevo.sdk.core.utils.Status
import io.talbevo.sdk.face.bioid.domain.interactors.ValidateFaceInteractor
import io.talbevo.sdk.face.bioid.domain.interactors.VerifyFaceInteractor
import javax.inject.Inject

internal class FaceVerificationViewModel @Inject constructor(
    val faceValidateInteractor: ValidateFaceInteractor,
    val faceVerifyInteractor: VerifyFaceInteractor
) : ViewModel() {

    /**
     * Receives the verify interactor's response string; verify failures are posted to status
     * instead.
     */
    val verifyResult: MutableLiveData<String> = MutableLiveData()

    val status: MutableLiveData<Status> = MutableLiveData()
}
