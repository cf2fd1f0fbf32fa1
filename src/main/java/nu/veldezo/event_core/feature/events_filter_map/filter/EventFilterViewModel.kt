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

    /** The filter the events screens use now. */
    val filter: LiveData<EventFilter> = eventFilterRepository.filterStore.state()

    /** Fires once a filter is applied, and the sheet closes. */
    val applied = SingleLiveEvent<Boolean>()

    fun applyFilter(filter: EventFilter) {
        eventFilterRepository.filterStore.set(filter)
        applied.sendEvent()
    }

    /** Fires once the filter is cleared, and the sheet closes. */
    val cleared = SingleLiveEvent<Boolean>()

    fun clearFilter() {
        eventFilterRepository.filterStore.set(EventFilter())
        cleared.sendEvent()
    }
}
