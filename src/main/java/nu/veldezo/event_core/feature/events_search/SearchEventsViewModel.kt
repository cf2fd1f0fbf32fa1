package nu.veldezo.event_core.feature.events_search

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import network.safeCall
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.shared.data.model.Pagination
import repository.EventRepository
import util.dataOrNull

/**
 * Model managing loading and displaying search results
 */
@HiltViewModel
class SearchEventsViewModel @Inject constructor(
    private val eventRepository: EventRepository,
) : BaseViewModel() {

    // Pagination of the last loaded page
    @JvmField var pagination: Pagination? = null

    // Job fetching for search results
    private var job: Job? = null

    // Current search query submitted by the user
    val searchQuery = MutableLiveData<String>()

    // List of all events found
    @JvmField val events = MediatorLiveData<List<Event>>()
    val eventsData: MediatorLiveData<List<Event>> = events

    init {
        // Every change to searchQuery triggers a reload. The direct call below also loads once
        // before any query is set.
        events.addSource(searchQuery) { loadEvents() }
        loadEvents()
    }

    /**
     * Loads the event data from the api
     */
    fun loadEvents() {
        // Cancelling the running fetch stops an older response from appending after a newer one.
        job?.cancel()
        job = viewModelScope.launch {
            beforeLoad()

            val data = safeCall { eventRepository.events(searchQuery.value, null, null) }.dataOrNull()
            if (data != null) {
                events.value = emptyList()
                events.appendPagedData(data)
            }

            // Runs whether or not data came back, so a failed fetch still ends the loading state.
            afterLoad()
        }
    }

    /** Appends the page after the last one loaded, when there is one and no load is running. */
    fun loadNextPage() {
        if (pagination?.links?.next == null || job?.isActive == true) return
        job = viewModelScope.launch { safeCall { eventRepository.events(searchQuery.value, null, pagination) }.dataOrNull()?.let { events.appendPagedData(it) } }
    }

    /**
     * Add the search results to the current results
     */
    private fun MediatorLiveData<List<Event>>.appendPagedData(
        result: PagedCollection<Event>,
    ) {
        // Update the pagination
        pagination = result.pagination

        // Append the newly loaded results
        val newData = (value?.toMutableList() ?: mutableListOf()).apply {
            addAll(result.items)
        }

        // viewModelScope runs on the main thread, so value can be set directly.
        value = newData
    }
}
