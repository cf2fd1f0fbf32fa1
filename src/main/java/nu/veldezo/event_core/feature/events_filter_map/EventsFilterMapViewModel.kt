package nu.veldezo.event_core.feature.events_filter_map

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import filter.EventFilter
import java.io.Serializable
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import network.safeCall
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.EventFilterPreset
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.shared.data.model.Pagination
import repository.EventFilterRepository
import repository.EventRepository
import util.dataOrNull

class EventsFilterMapViewModel(
    handle: SavedStateHandle,
    private val eventRepository: EventRepository,
    private val eventFilterRepository: EventFilterRepository,
) : BaseViewModel() {

    // Event filter
    private val filterState: LiveData<EventFilter> = eventFilterRepository.filterStore.state()

    // Search query
    val queryState = MutableLiveData<String>()
    private var searchJob: Job? = null

    // Pagination
    private var pagination: Pagination? = null

    // Filterable list store
    private val eventsDataStore = MediatorLiveData<List<Event>>()
    val eventsView: LiveData<List<Event>> = eventsDataStore
    @JvmField val event = eventsDataStore

    // Currently selected event, if it is not in the list of events it should be added to the list
    private val selectedEventId: Long? = run {
        // A missing "eventId" becomes -1L, which then maps to null. A key that is present with a
        // null value is rejected instead.
        val eventId = if (handle.contains("eventId")) {
            handle.get<Long>("eventId")
                ?: throw IllegalArgumentException("Argument \"eventId\" of type long does not support null values")
        } else {
            -1L
        }
        eventId.takeIf { it != -1L }
    }

    // Event count for a result
    private val resultCount = MutableLiveData<Int>()
    val resultCountView: LiveData<Int> = resultCount

    init {
        // Get filter preset if it was passed in
        val filterPreset = if (handle.contains("filterPreset")) {
            // This fails only if EventFilterPreset is neither Parcelable nor Serializable, since
            // the handle can store no other types.
            if (!Parcelable::class.java.isAssignableFrom(EventFilterPreset::class.java) &&
                !Serializable::class.java.isAssignableFrom(EventFilterPreset::class.java)
            ) {
                throw UnsupportedOperationException(
                    EventFilterPreset::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            handle.get<EventFilterPreset>("filterPreset")
        } else {
            null
        }

        // Query changes go through the 500 ms debounce, while filter changes reload at once.
        eventsDataStore.addSource(queryState) { getResultsForQuery(it) }
        eventsDataStore.addSource(filterState) { viewModelScope.launch { applyFilter(it) } }

        val filter = filterPreset?.filter
        // The first load uses the preset's filter, or no filter when no preset was passed.
        viewModelScope.launch { applyFilter(filter) }
    }

    private suspend fun applyFilter(filter: EventFilter?) {
        // Reset pagination
        pagination = null

        // Start indicator
        eventsDataStore.value = null
        // Setting both values to null marks loading until the first page arrives.
        resultCount.value = null

        // Set new list
        val result = eventRepository.events(
            query = filter?.query,
            filter = filter,
            pagination = null,
        )
        // force is true only for a fresh first page, so the selected event is added at most once
        // per reload.
        appendPage(result, true)
    }

    // Append paged result to current list, add the selected event if it is not in the list
    suspend fun appendPage(pagedCollection: PagedCollection<Event>, force: Boolean) {
        with(pagedCollection) {
            this@EventsFilterMapViewModel.pagination = this.pagination

            // The count comes from the server's total, not the list size. For example, 12
            // results plus a selected event outside them gives 13.
            var pageCount = this.pagination?.total ?: 0
            val loadedEvents = eventsDataStore.value.orEmpty()
            val newEvents = loadedEvents.toMutableList().apply { addAll(items) }
            eventsDataStore.value = newEvents

            // If the selected event is not in the list, add it
            if (force && eventsDataStore.value?.any { it.id == selectedEventId } == false) {
                val selectedEvent = selectedEventId?.let { id -> eventRepository.getEvent(id) }
                if (selectedEvent != null) {
                    pageCount++
                    val events = eventsDataStore.value.orEmpty().toMutableList()
                    events.add(selectedEvent)
                    eventsDataStore.value = events
                }
            }
            resultCount.value = pageCount
        }
    }

    /** The page after the last one loaded; CallbackObserver kind 4 appends it. */
    val nextPage = SingleLiveEvent<PagedCollection<Event>>()

    fun loadNextPage() {
        if (pagination?.links?.next == null) return
        viewModelScope.launch { safeCall { eventRepository.events(null, null, pagination) }.dataOrNull()?.let { nextPage.value = it } }
    }

    fun getResultsForQuery(query: String?) {
        // If we have a debounce timer running, cancel it
        searchJob?.cancel()

        searchJob = viewModelScope.launch {
            // A newer query within 500 ms cancels this job before the filter is applied.
            delay(500)
            val filter = (filterState.value ?: EventFilter()).copy(query = query)
            // Run inside searchJob, so a newer query also cancels a load already running.
            applyFilter(filter)
        }
    }
}
