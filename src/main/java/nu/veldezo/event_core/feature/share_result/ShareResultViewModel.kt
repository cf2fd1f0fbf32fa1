/*
 * Resolves a participant from an id, and the race that participant ran in, for
 * ShareResultFragment. participantId feeds a switchMap to participant, which feeds a second
 * switchMap to race. That second switchMap also starts a refresh and reports failures through
 * errorEvent. The loading flags are public MutableLiveData that the fragment writes, each exposed
 * as a flow.
 */
package nu.veldezo.event_core.feature.share_result

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import network.ApiResult
import nu.veldezo.shared.data.model.NetworkError
import repository.ParticipantsRepository
import repository.ProfileRepository
import repository.RaceRepository
import util.asSharedFlow

class ShareResultViewModel(
    private val profileRepository: ProfileRepository,
    private val participantsRepository: ParticipantsRepository,
    private val raceRepository: RaceRepository
) : BaseViewModel() {

    val participantId = MutableLiveData<Long>()
    val participant = participantId.switchMap { participantsRepository.retrieveParticipant(it) }

    /** A failed refresh of the race. */
    val errorEvent = SingleLiveEvent<NetworkError>()

    // Map
    private val _mapReady = MutableLiveData<Boolean>()
    /**
     * The same mutable instance, which the fragment sets true after the map loads.
     */
    val mapReady = _mapReady

    // Share state
    val _shareLoading = MutableLiveData<Boolean>()
    val shareLoading = _shareLoading.asSharedFlow()

    // Selfie state
    val _selfieLoading = MutableLiveData<Boolean>()
    val selfieLoading = _selfieLoading.asSharedFlow()

    // Race of the participant, refreshed whenever a participant is loaded
    val race = participant.switchMap {
        if (it != null) {
            val raceId = it.raceId
            // Runs on each non-null participant emission, starting a new refresh each time; only
            // an ApiResult.Error is posted to errorEvent.
            viewModelScope.launch { (raceRepository.refreshRace(raceId) as? ApiResult.Error)?.let { errorEvent.value = it.error } }
        }

        // With no participant, the id -1L is looked up.
        return@switchMap raceRepository.getRace(
            it?.raceId ?: -1L
        )
    }

}
