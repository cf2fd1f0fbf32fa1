/*
 * Fetches the events overview on demand and exposes its items, showing loading for the length of
 * each fetch. A fetch with no data keeps the previous list, and nothing loads until refresh is
 * called, which the fragment does when no list exists yet.
 */
package nu.veldezo.event_core.feature.events_overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event
import repository.EventRepository
import util.dataOrNull

@HiltViewModel
class EventsOverviewViewModel @Inject constructor(
    private val eventRepository: EventRepository,
    tracker: Analytics,
) : BaseViewModel() {

    private val eventsState = MutableLiveData<List<Event>>()

    val events: LiveData<List<Event>> = eventsState

    fun refresh() {
        viewModelScope.launch {
            showLoading()
            eventRepository.getEvents().dataOrNull()?.let { eventsState.value = it.items }
            hideLoading()
        }
    }
}
