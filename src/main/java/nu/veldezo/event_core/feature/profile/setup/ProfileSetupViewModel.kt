package nu.veldezo.event_core.feature.profile.setup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import config.AppConfig

import dagger.hilt.android.lifecycle.HiltViewModel

import util.sendEvent

import javax.inject.Inject

import kotlinx.coroutines.launch

import livedata.SingleLiveEvent

import nu.veldezo.event_core.data.model.ProfileRole

import repository.ProfileRepository

import base.BaseViewModel

@HiltViewModel
class ProfileSetupViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
) : BaseViewModel() {

    var role = ProfileRole.PARTICIPANT

    private val stepLiveData = MutableLiveData(0)
    val step: MutableLiveData<Int> = stepLiveData

    private val errorEvent = SingleLiveEvent<Boolean>()
    val errors: SingleLiveEvent<Boolean> = errorEvent

    fun onPrimaryAction(isFinished: Boolean) {
        // Finish profile setup when we're on the last page
        if (isFinished) {
            // On the last page setup completes only when logged in; otherwise an error event fires
            // and the step stays unchanged.
            if (AppConfig.isLoggedIn()) completeProfileSetup()
            else errorEvent.sendEvent()
        } else nextStep()
    }

    private fun completeProfileSetup() = viewModelScope.launch {
        profileRepository.completeSetup(role)
    }

    // Step control

    fun setStep(step: Int) {
        // Writes only when the step differs, so observers aren't re-notified; a null value always
        // gets replaced.
        if (stepLiveData.value?.let { it != step } != false) stepLiveData.value = step
    }

    /**
     * A null step counts as 0, so the next step is 1.
     */
    fun nextStep() = setStep((step.value ?: 0) + 1)
}
