/*
 * Saved events come straight from the DAO; count follows their size, and refresh fetches each one
 * again while loading is shown.
 */
package nu.veldezo.event_core.feature.saved_events

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event
import repository.EventRepository

@HiltViewModel
class SavedEventsViewModel @Inject constructor(
    private val eventRepository: EventRepository,
) : BaseViewModel() {

    val events: LiveData<List<Event>> = eventRepository.eventDao.getEvents()

    /**
     * Recomputed on each events emission; three saved events give 3.
     */
    val count: LiveData<Int> = events.map { it.size }

    fun refresh() {
        viewModelScope.launch {
            showLoading()
            // Fetches the events listed at launch one after another; an empty list only shows and
            // hides loading.
            events.value.orEmpty().forEach { eventRepository.fetchEvent(it.id) }
            hideLoading()
        }
    }
}
