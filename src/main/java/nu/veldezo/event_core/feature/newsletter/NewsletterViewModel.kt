/*
 * Subscribes the profile to the newsletter and signals once when the call succeeds.
 */
package nu.veldezo.event_core.feature.newsletter

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import network.ApiResult
import repository.ProfileRepository
import util.sendEvent

@HiltViewModel
class NewsletterViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
) : BaseViewModel() {

    val signedUp = SingleLiveEvent<Boolean>()

    fun signUp() {
        viewModelScope.launch {
            showLoading()
            // Only ApiResult.Success sends the event; any other result leaves signedUp silent.
            // Loading is hidden in both cases.
            if (profileRepository.updateNewsletter(true) is ApiResult.Success) signedUp.sendEvent()
            hideLoading()
        }
    }
}
