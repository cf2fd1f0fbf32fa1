/*
 * Submits a pin code for the event held in EventHolder and reports the outcome. On success the
 * returned participant goes into followed. On failure pinCode is emptied and pinError fires.
 */
package nu.veldezo.event_core.feature.pincode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import livedata.SingleLiveEvent
import network.ApiResult
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Participant
import repository.ParticipantsRepository
import state.EventHolder
import util.sendEvent

@HiltViewModel
class FollowPinCodeViewModel @Inject constructor(
    private val participantsRepository: ParticipantsRepository,
) : BaseViewModel() {

    @JvmField
    val pinCode = MutableLiveData("")

    @JvmField
    val followedEvent: LiveData<Event?> = EventHolder.event

    val pinError = SingleLiveEvent<Boolean>()

    val followed = SingleLiveEvent<Participant>()

    suspend fun submitPinCode(pin: String) {
        // With no current event the call returns before showing loading, so no request is sent and
        // no event fires.
        val eventId = followedEvent.value?.id ?: return
        showLoading()
        when (val result = participantsRepository.followByPinCode(eventId, pin)) {
            is ApiResult.Success -> followed.value = result.data
            is ApiResult.Error -> {
                // The fragment observes pinCode and empties its input field from this.
                pinCode.value = ""
                pinError.sendEvent()
            }
        }
        hideLoading()
    }
}
