/*
 * Holds the participant search for one race, or for all races, together with its pagination.
 * selectedRaceId marks the selected entry in the race list and is checked by findParticipants,
 * which replaces the list with the first page. loadNextPage appends later pages by following the
 * stored pagination link.
 */
package nu.veldezo.event_core.feature.participants

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import items.RaceItem
import javax.inject.Inject
import kotlinx.coroutines.launch
import livedata.combine
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.shared.data.model.Pagination
import repository.ParticipantsRepository
import repository.ProfileRepository
import repository.RaceRepository
import util.dataOrNull

@HiltViewModel
class FindParticipantsViewModel @Inject constructor(
    raceRepository: RaceRepository,
    private val participantsRepository: ParticipantsRepository,
    private val profileRepository: ProfileRepository,
    tracker: Analytics,
) : BaseViewModel() {

    @JvmField
    var pagination: Pagination? = null

    @JvmField
    val participants = MutableLiveData<List<Participant>>()

    /**
     * Starts at ALL_RACES, which findParticipants turns into a null race filter.
     */
    val selectedRaceId = MutableLiveData(ALL_RACES)

    /**
     * A null race list gives an empty list instead of failing. Each race is marked selected by
     * comparing its id with the current selection.
     */
    val races: LiveData<List<RaceItem>> = raceRepository.getRaces().combine(selectedRaceId).map { (races, selected) ->
        races.orEmpty().map { RaceItem(it, it.id == selected) }
    }

    fun selectRace(id: Long) {
        // The equality check keeps a repeated id from firing the observers of selectedRaceId
        // again.
        if (selectedRaceId.value != id) selectedRaceId.value = id
    }

    suspend fun findParticipants(raceId: Long) {
        showLoading()
        // ALL_RACES is mapped to null so the search is not limited to one race.
        val page = participantsRepository.searchParticipants(null, raceId.takeIf { it != ALL_RACES }).dataOrNull()
        // A page for a race that is no longer selected is dropped. For example, if race 5 is
        // picked and then race 7 before 5's page arrives, 5's page fails this check. A failed
        // search keeps the old list and pagination.
        if (page != null && raceId == selectedRaceId.value) {
            pagination = page.pagination
            participants.value = page.items
        }
        hideLoading()
    }

    fun loadNextPage() {
        // Returns at once when there is no pagination or no next link, as after the last page.
        val next = pagination?.links?.next ?: return
        viewModelScope.launch {
            participantsRepository.participantsPage(next).dataOrNull()?.let { page ->
                pagination = page.pagination
                // Appends to the existing list, starting from empty when there is no list yet.
                participants.value = participants.value.orEmpty() + page.items
            }
        }
    }

    companion object {
        const val ALL_RACES = -1L
    }
}
