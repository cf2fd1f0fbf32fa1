/*
 * Runs ranking searches and keeps only the latest: each call cancels the previous job and
 * publishes successful results to participants.
 */
package nu.veldezo.event_core.feature.ranking

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.RankingFilter
import repository.RaceRepository
import repository.RankingRepository
import util.dataOrNull

@HiltViewModel
class SearchRankingViewModel @Inject constructor(
    private val rankingRepository: RankingRepository,
    raceRepository: RaceRepository,
) : BaseViewModel() {

    @JvmField
    val participants = MutableLiveData<List<Participant>>()

    @JvmField
    var query: String? = null

    @JvmField
    var selectedFilter: RankingFilter? = null

    private var job: Job? = null

    fun search(ranking: Ranking, query: String?) {
        // Blank or whitespace-only text counts as no query; " anna " becomes "anna".
        this.query = query?.trim()?.takeIf { it.isNotEmpty() }
        // The filters plus the query, which replaces any filter entry keyed query; {gender=F} and
        // " anna " give {gender=F, query=anna}.
        val params = selectedFilter?.filters.orEmpty() + listOfNotNull(this.query?.let { "query" to it })
        job?.cancel()
        job = viewModelScope.launch {
            showLoading()
            // On failure, participants keeps its previous list.
            rankingRepository.searchResults(ranking.raceId, ranking.id, params).dataOrNull()?.let { participants.value = it.data }
            hideLoading()
        }
    }
}
