/*
 * Looks up one participant: each id set on participantId makes switchMap move participant over to
 * the repository's LiveData for that id. Nothing is queried before the first id is set.
 */
package nu.veldezo.event_core.feature.race_finish

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import analytics.Analytics
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nu.veldezo.event_core.data.model.Participant
import repository.ParticipantsRepository

@HiltViewModel
class RaceFinishViewModel @Inject constructor(
    private val participantsRepository: ParticipantsRepository,
    tracker: Analytics,
) : BaseViewModel() {

    val participantId = MutableLiveData<Long>()

    val participant: LiveData<Participant?> = participantId.switchMap { participantsRepository.retrieveParticipant(it) }
}
