/*
 * Holds the state shared by all profile setup pages: the current step, the chosen role and the
 * profile as first loaded. onPrimaryAction either advances the step or, on the last page,
 * completes setup through the repository. The completed event fires only on an ApiResult.Success;
 * any other result sends no event.
 */
package nu.veldezo.event_core.feature.profile.setup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import config.AppConfig

import dagger.hilt.android.lifecycle.HiltViewModel

import util.sendEvent

import javax.inject.Inject

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import livedata.SingleLiveEvent

import network.ApiResult

import nu.veldezo.event_core.data.model.ProfileRole

import repository.ProfileRepository

import base.BaseViewModel

@HiltViewModel
class ProfileSetupViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
) : BaseViewModel() {

    /**
     * A var, so pages can change it; the value in place at the end is what completeSetup receives.
     */
    var role = ProfileRole.PARTICIPANT

    private val stepLiveData = MutableLiveData(0)
    val step: MutableLiveData<Int> = stepLiveData

    private val errorEvent = SingleLiveEvent<Boolean>()
    val errors: SingleLiveEvent<Boolean> = errorEvent

    /** Fires once the setup is completed. */
    val completed = SingleLiveEvent<Boolean>()

    /** The profile as the setup found it, once; the pages are chosen from it. */
    val profile = liveData { emit(profileRepository.getProfile().asFlow().first()) }

    fun onPrimaryAction(isFinished: Boolean) {
        // Finish profile setup when we're on the last page
        if (isFinished) {
            // When the user is not logged in, an error event is sent and no request is made.
            if (AppConfig.isLoggedIn()) completeProfileSetup()
            else errorEvent.sendEvent()
        } else nextStep()
    }

    private fun completeProfileSetup() = viewModelScope.launch {
        // Runs in viewModelScope, so the call is cancelled if the ViewModel is cleared.
        if (profileRepository.completeSetup(role) is ApiResult.Success) completed.sendEvent()
    }

    // Step control

    fun setStep(step: Int) {
        // A null value makes the check true, so the step is set; an equal value gives false, so
        // observers are not notified again. With the value at 2, setStep(2) does nothing and
        // setStep(3) emits 3.
        if (stepLiveData.value?.let { it != step } != false) stepLiveData.value = step
    }

    /**
     * A null step counts as 0, so the first call moves to step 1.
     */
    fun nextStep() = setStep((step.value ?: 0) + 1)
}
