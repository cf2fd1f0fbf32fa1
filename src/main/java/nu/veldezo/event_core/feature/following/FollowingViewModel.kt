/*
 * Exposes the followed participants from the repository's store as LiveData and reloads them on
 * demand. The list and its emptiness flag follow the store, so refresh only triggers a repository
 * reload and the store's observers receive the result. A reload runs once at construction and
 * again on each pull-to-refresh.
 */
package nu.veldezo.event_core.feature.following

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import repository.ParticipantsRepository

@HiltViewModel
class FollowingViewModel @Inject constructor(
    private val participantsRepository: ParticipantsRepository,
    tracker: Analytics,
) : BaseViewModel() {

    val participants: LiveData<List<Participant>> = participantsRepository.store.observeParticipants()

    val isEmpty: LiveData<Boolean> = participants.map { it.isEmpty() }

    init {
        refresh()
    }

    fun refresh() {
        // Loading stays shown for the whole reload. The coroutine lives in viewModelScope, so it
        // is cancelled when the view model is cleared.
        viewModelScope.launch {
            showLoading()
            participantsRepository.refreshParticipants()
            hideLoading()
        }
    }
}
