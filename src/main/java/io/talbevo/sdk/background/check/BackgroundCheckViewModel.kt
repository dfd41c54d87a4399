/*
 * Holds the background check interactor and the status LiveData that the activity posts to and
 * observes.
 */
package io.talbevo.sdk.background.check

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.talbevo.sdk.background.check.domain.interactors.BackgroundCheckInteractor
import io.talbevo.sdk.core.utils.Status
import javax.inject.Inject

class BackgroundCheckViewModel @Inject internal constructor(internal var putBackgroundCheckStatus: BackgroundCheckInteractor)
    : ViewModel() {

    /**
     * Starts with no value, so nothing is handled until the first post.
     */
    val status = MutableLiveData<Status>()

}
