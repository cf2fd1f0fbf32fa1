/*
 * Turns an event id posted to eventIdTrigger into three streams: the stored event, followed
 * participants and races. Each uses switchMap, so a new id replaces the previous id's source.
 */
package nu.veldezo.event_core.feature.event_detail

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import repository.EventRepository
import repository.ParticipantsRepository
import repository.RaceRepository
import session.SessionStore
import util.dataOrNull

class EventDetailViewModel(
    val eventRepository: EventRepository,
    val participantsRepository: ParticipantsRepository,
    val raceRepository: RaceRepository,
    val sessionStore: SessionStore,
) : BaseViewModel() {

    /**
     * Every value set here re-runs all three switchMap blocks below, including a new fetch.
     */
    val eventIdTrigger = MutableLiveData<Long>()

    val event = eventIdTrigger.switchMap {
        // The fetch is launched and not awaited, so the DAO LiveData is returned right away while
        // loading runs.
        viewModelScope.launch { loadEvent(it) }
        eventRepository.eventDao.eventCurrent(it)
    }

    /**
     * distinctUntilChanged drops emissions whose mapped value equals the previous one.
     */
    val eventDistinct = event.map { Resource.distinctMapper(it) }.distinctUntilChanged()
    /**
     * emitSource keeps forwarding the store's updates until the id changes.
     */
    val participants = eventIdTrigger.switchMap { liveData { loadParticipants(it) } }
    val races = eventIdTrigger.switchMap { liveData { loadRaces(it) } }

    private suspend fun loadEvent(id: Long) = eventRepository.fetchEvent(id)

    private suspend fun LiveDataScope<List<Participant>>.loadParticipants(eventId: Long) {
        emitSource(participantsRepository.store.observeFollowing(eventId))
    }

    private suspend fun LiveDataScope<List<Race>>.loadRaces(eventId: Long) {
        // A refresh without data emits an empty list, not null.
        emit(raceRepository.refreshRaces(eventId).dataOrNull().orEmpty())
    }
}
