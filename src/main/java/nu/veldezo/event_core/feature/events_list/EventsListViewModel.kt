/*
 * Loads events page by page and keeps the joined list. Creation starts a first load; refresh
 * restarts from the first page, and loadNextPage appends the page that follows the stored
 * pagination. Only one load job runs at a time.
 */
package nu.veldezo.event_core.feature.events_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import network.safeCall
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.model.Pagination
import repository.EventRepository
import util.dataOrNull

@HiltViewModel
class EventsListViewModel @Inject constructor(
    private val eventRepository: EventRepository,
    tracker: Analytics,
) : BaseViewModel() {

    @JvmField
    var pagination: Pagination? = null

    private val eventsState = MutableLiveData<List<Event>>()
    val events: LiveData<List<Event>> = eventsState

    private var job: Job? = null

    init {
        refresh()
    }

    fun refresh() = load(reset = true)

    fun loadNextPage() {
        // Needs a next link and no running job, so repeated scroll callbacks during a load start
        // nothing extra.
        if (pagination?.links?.next != null && job?.isActive != true) load(reset = false)
    }

    private fun load(reset: Boolean) {
        // Cancelling first means a refresh stops a running next-page load, so an older page cannot
        // be appended after the reset.
        job?.cancel()
        job = viewModelScope.launch {
            showLoading()
            val page = safeCall { eventRepository.events(null, null, if (reset) null else pagination) }.dataOrNull()
            if (page != null) {
                pagination = page.pagination
                // A reset replaces the list, so 20 loaded items refreshed with a 20-item page stay
                // at 20, while a next page appends and gives 40. A call with no data keeps both
                // the list and the pagination.
                eventsState.value = (if (reset) emptyList() else eventsState.value.orEmpty()) + page.items
            }
            hideLoading()
        }
    }
}
