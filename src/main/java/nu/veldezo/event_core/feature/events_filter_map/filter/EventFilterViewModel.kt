/*
 * Reads and writes the shared event filter through the repository's store. applyFilter stores the
 * given filter and clearFilter stores a default EventFilter; each then sends its own one-shot
 * event, so the sheet reacts only after the store is updated.
 */
package nu.veldezo.event_core.feature.events_filter_map.filter

import androidx.lifecycle.LiveData
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import filter.EventFilter
import javax.inject.Inject
import livedata.SingleLiveEvent
import repository.EventFilterRepository
import util.sendEvent

@HiltViewModel
class EventFilterViewModel @Inject constructor(
    private val eventFilterRepository: EventFilterRepository,
) : BaseViewModel() {

    val filter: LiveData<EventFilter> = eventFilterRepository.filterStore.state()

    val applied = SingleLiveEvent<Boolean>()

    fun applyFilter(filter: EventFilter) {
        eventFilterRepository.filterStore.set(filter)
        applied.sendEvent()
    }

    val cleared = SingleLiveEvent<Boolean>()

    fun clearFilter() {
        eventFilterRepository.filterStore.set(EventFilter())
        cleared.sendEvent()
    }
}
