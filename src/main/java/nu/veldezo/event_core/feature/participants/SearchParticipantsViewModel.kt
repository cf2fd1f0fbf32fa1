/*
 * Searches participants through ParticipantsRepository and publishes the results as LiveData.
 * search replaces the list and loadNextPage appends to it, given a page link. search runs in
 * viewModelScope and raises the refreshing flag and the loading indicator around the request.
 * loadNextPage is a suspend call that runs in the caller's scope.
 */
package nu.veldezo.event_core.feature.participants

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.shared.data.model.Pagination
import repository.ParticipantsRepository
import util.dataOrNull

@HiltViewModel
class SearchParticipantsViewModel @Inject constructor(
    private val participantsRepository: ParticipantsRepository,
) : BaseViewModel() {

    val searchQuery = MutableLiveData<String>()

    /**
     * Replaced by every successfully loaded page and null until the first one. When dataOrNull
     * gives null, both this and the list keep their old values.
     */
    var pagination: Pagination? = null

    @JvmField
    val participants = MutableLiveData<List<Participant>>()

    private val refreshingState = MutableLiveData(false)

    val refreshing: LiveData<Boolean> = refreshingState

    private var job: Job? = null

    fun search(query: String?, refresh: Boolean) {
        // Cancelling the previous search keeps a slower, older response from overwriting the list
        // of a newer query.
        job?.cancel()
        job = viewModelScope.launch {
            refreshingState.value = refresh
            showLoading()
            participantsRepository.searchParticipants(query).dataOrNull()?.let { page ->
                pagination = page.pagination
                participants.value = page.items
            }
            hideLoading()
            refreshingState.value = false
        }
    }

    suspend fun loadNextPage(url: String) {
        participantsRepository.participantsPage(url).dataOrNull()?.let { page ->
            pagination = page.pagination
            // A null list counts as empty, so 20 shown items plus a page of 20 gives 40.
            participants.value = participants.value.orEmpty() + page.items
        }
    }
}
