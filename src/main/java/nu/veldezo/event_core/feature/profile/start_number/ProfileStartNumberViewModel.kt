/*
 * Connects or unlinks a start number through ProfileRepository and publishes the outcome as a
 * State, a valid flag, single error events and a scroll-to-top flag. onPrimaryAction checks the
 * typed number, ignores taps while a request runs and maps the result. unlink changes state only
 * on success.
 */
package nu.veldezo.event_core.feature.profile.start_number

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import network.ApiResult
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import repository.ProfileRepository
import util.sendEvent

@HiltViewModel
class ProfileStartNumberViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    tracker: Analytics,
) : BaseViewModel() {

    val startNumber = MutableLiveData<String>()

    private val stateData = MutableLiveData<State>(State.Idle)

    val state: LiveData<State> = stateData

    val isLoading: LiveData<Boolean> = loading

    val errors = SingleLiveEvent<Boolean>()

    /**
     * True after a connect that did not fail, including NotValidated. False after an error or a
     * successful unlink.
     */
    private val valid = MutableLiveData(false)

    val isConnected: LiveData<Boolean> = valid

    private val hasStartNumberState = MutableLiveData(false)

    val hasStartNumber: LiveData<Boolean> = hasStartNumberState

    @JvmField
    val profile: LiveData<Profile?> = profileRepository.getProfile()

    /**
     * A null profile gives null != true, so the screen shows when there is no profile or no linked
     * participant.
     */
    val showScreen: LiveData<Boolean> = profile.map { it?.isParticipantLinked() != true }

    private val scrollToTop = MutableLiveData(false)

    val showScrollToTop: LiveData<Boolean> = scrollToTop

    fun setValid(valid: Boolean) {
        // Writing only on change matters because setValue notifies observers even for an equal
        // value.
        if (this.valid.value != valid) this.valid.value = valid
    }

    fun setHasStartNumber(hasStartNumber: Boolean) {
        if (hasStartNumberState.value != hasStartNumber) hasStartNumberState.value = hasStartNumber
    }

    fun onPrimaryAction() {
        // Trimming makes input of only spaces count as empty, which fires an error without sending
        // any request.
        val number = startNumber.value?.trim().orEmpty()
        if (number.isEmpty()) {
            errors.sendEvent()
            return
        }
        // This check comes after the empty case, so an empty number still reports an error while a
        // request runs.
        if (loading.value == true) return
        showLoading()
        viewModelScope.launch {
            // A success without a participant becomes NotValidated, and an error without a code
            // becomes Error with code 0.
            val state = when (val result = profileRepository.connectStartNumber(number)) {
                is ApiResult.Success -> result.data.participant?.let { State.Connected(it) } ?: State.NotValidated
                is ApiResult.Error -> State.Error(result.error.code ?: 0)
            }
            stateData.value = state
            setValid(state !is State.Error)
            if (state is State.Error) errors.sendEvent()
            scrollToTop.value = true
            hideLoading()
        }
    }

    fun unlink() {
        showLoading()
        viewModelScope.launch {
            // A failed unlink leaves state and valid unchanged and sends no error.
            if (profileRepository.unlinkStartNumber() is ApiResult.Success) {
                stateData.value = State.Unlinked
                setValid(false)
            }
            hideLoading()
        }
    }

    sealed class State {
        object Idle : State()

        class Connected(@JvmField val participant: Participant) : State()

        object NotValidated : State()

        class Error(@JvmField val code: Int) : State()

        object Unlinked : State()
    }
}
