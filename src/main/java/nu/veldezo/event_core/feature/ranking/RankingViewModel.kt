/*
 * Holds the state of a ranking screen. The chosen race and ranking feed switchMap chains that
 * observe the race, the ranking's metadata and its stored results, so each selection change
 * restarts those observations. Repository calls in viewModelScope coroutines fill the ranking list
 * and the participant list. loadRanking replaces the participants with a first page, and
 * loadNextPage appends later pages through mergeCollection.
 */
package nu.veldezo.event_core.feature.ranking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.combine
import models.ParticipantSummary
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.data.model.RankingFilter
import nu.veldezo.event_core.data.model.RankingPagedCollection
import observers.ObserverPreferences
import preferences.Preferences
import query.QueryDefaults
import repository.RaceRepository
import repository.RankingRepository
import util.dataOrNull
import util.put
import base.BaseViewModel
import kotlin.collections.emptyList

class RankingViewModel(
    private val raceRepository: RaceRepository,
    private val rankingRepository: RankingRepository,
    private val preferences: ObserverPreferences?
) : BaseViewModel() {

    private val selectedRaceId = MutableLiveData<Long>()
    /**
     * Filters out repeated ids, so the race observation below restarts only on an actual change;
     * reloadRace also reads this value.
     */
    private val selectedRaceIdDistinct = selectedRaceId.distinctUntilChanged()
    /**
     * Starts a new race observation for each id; a cleared id is passed to the repository as -1.
     */
    val race = selectedRaceIdDistinct.switchMap { raceId ->
        raceRepository.observeRace(raceId ?: -1).distinctUntilChanged()
    }

    private val selectedRankingId = MutableLiveData<Long>()
    private val rankings = MutableLiveData<List<Ranking>>()
    val rankingMeta = selectedRankingId.switchMap { rankingId ->
        rankingRepository.rankingDao.observe(rankingId ?: -1).distinctUntilChanged()
    }
    /**
     * Recomputes the selected flags whenever either the ranking list or the selected ranking id
     * changes.
     */
    val rankingItems = rankings.combine(selectedRankingId).map(RankingItemMapper()::apply)
    private val rankingResults = selectedRankingId.switchMap { rankingId ->
        rankingRepository.resultDao.observe(rankingId ?: -1).distinctUntilChanged()
    }
    val rankingResultsItems = rankingResults.map { list -> list }
    /**
     * True only once both a race and a ranking are selected; setRaceId clears the ranking when the
     * race changes.
     */
    val hasSelection = selectedRaceIdDistinct.combine(selectedRankingId).map { (raceId, rankingId) ->
        raceId != null && rankingId != null
    }

    private val participants = MediatorLiveData<List<Participant>>().apply {
        addSource(rankingResults) { value = it }
        // Reassigns the current list unchanged, so observers are notified again whenever the
        // ranking metadata emits.
        addSource(rankingMeta) { value = value }
    }
    val participantsView: LiveData<List<Participant>> = participants

    private val selectedParticipant = MutableLiveData<Participant>()
    val selectedParticipantView = selectedParticipant
    val selectedParticipantWithRace = selectedParticipantView.combine(race)
    val selectedParticipantItem = selectedParticipantView.map { it }

    /**
     * Emits only when both the participant and the race are present; otherwise the previous pair
     * is kept.
     */
    @JvmField val raceState = MediatorLiveData<Pair<ParticipantSummary, RaceState>>().apply {
        addSource(selectedParticipantWithRace) { (participant, race) ->
            if (participant != null && race != null) {
                value = ParticipantSummary(race, participant) to race.state
            }
        }
    }
    val raceStateView = raceState

    val loadingView = loading

    /** The ranking filter that rankings using filters load with; null for none. */
    @JvmField val rankingFilter = MutableLiveData<RankingFilter?>()

    /**
     * Tracks the current results load so that loadRanking can cancel it.
     */
    private var resultsJob: Job? = null
    @JvmField var rankingJob: Job? = null
    private var lastRankingId: String? = null
    /**
     * Link to the following results page, set by loadRanking and loadNextPage and used only once
     * by loadNextPage.
     */
    private var nextPageUrl: String? = null
    private var rankingTitle: String? = null

    init {
        viewModelScope.launch {
            awaitReady()
            rankings.value = rankingRepository.getRankings()
            awaitLoaded()
        }
    }

    fun setRaceId(id: Long?) {
        // Changing the race drops the ranking selection first, so the old ranking is not kept for
        // the new race. Example: going from race 5 to 7 clears the ranking and reloads rankings
        // for 7, while passing null clears the race without reloading.
        if (id != selectedRaceId.value) {
            selectedRankingId.value = null
        }

        selectedRaceId.value = id
        if (id != null) viewModelScope.launch {
            awaitReady()
            rankings.value = rankingRepository.getRankings(id)
            awaitLoaded()
        }
    }

    fun setSelectedRanking(id: Long?) {
        if (id != selectedRankingId.value) {
            // Stores the new id under last_viewed_ranking and writes -1 for null; repeating the
            // current id neither writes nor re-emits.
            Preferences.defaultPreferences.edit().also {
                it.put("last_viewed_ranking" to (id ?: -1L))
            }.apply()

            selectedRankingId.value = id
        }
    }

    fun reloadRace() {
        // With no race selected, the unfiltered ranking list is loaded instead.
        selectedRaceIdDistinct.value?.also { raceId ->
            viewModelScope.launch {
                awaitReady()
                rankings.value = rankingRepository.getRankings(raceId)
                awaitLoaded()
            }
        } ?: viewModelScope.launch {
            awaitReady()
            rankings.value = rankingRepository.getRankings()
            awaitLoaded()
        }
    }

    fun loadRanking(raceId: Long, rankingId: Long, params: Map<String, String>) {
        // Cancels a load that is still running, so an earlier, slower response cannot overwrite
        // the newer ranking's results.
        resultsJob?.cancel()
        resultsJob = viewModelScope.launch {
            awaitReady()
            var collection = rankingRepository.loadResults(raceId, rankingId, params).dataOrNull()
            if (collection == null) {
                // Fall back to the locally stored page of this ranking
                collection = withContext(Dispatchers.IO) { rankingRepository.pageDao.getPage(rankingId, QueryDefaults.current()) }?.collection
            }
            // A null collection clears the next-page link, the selected participant and the title.
            nextPageUrl = collection?.pagination?.links?.next
            selectedParticipant.value = collection?.meta?.participant
            rankingTitle = collection?.meta?.title
            // replace=true empties the list first, so this page replaces any results from the
            // previous ranking.
            mergeCollection(collection, false, true)
            awaitLoaded()
        }
    }

    fun loadNextPage() {
        val url = nextPageUrl ?: return
        // Cleared before the request, so calls made while it runs return early; a failed request
        // leaves it null, which stops further paging.
        nextPageUrl = null
        viewModelScope.launch {
            val collection = rankingRepository.resultsPage(url).dataOrNull()
            nextPageUrl = collection?.pagination?.links?.next
            mergeCollection(collection, false, false)
        }
    }

    // With merge the new results are placed before the existing ones, otherwise after them.
    fun mergeCollection(
        collection: RankingPagedCollection?,
        merge: Boolean,
        replace: Boolean,
    ) {
        // Example: existing [a, b] and new [c] give [c, a, b] with merge and [a, b, c] without;
        // replace first turns the existing list into [], giving [c].
        val newData = collection?.data
        val results = ArrayList<Participant>()
        if (replace) {
            participants.value = emptyList()
        }
        val s = participants.value?.toMutableList() ?: ArrayList()
        if (merge) {
            newData?.let { r ->
                results.addAll(r)
            }
            results.addAll(s)
        } else {
            results.addAll(s)
            newData?.let { r ->
                results.addAll(r)
            }
        }
        participants.value = results
    }
}
