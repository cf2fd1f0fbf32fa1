/*
 * Runs one live-ranking step as a suspend function. It sets the view model's raceState to this
 * participant and race paired with RaceState.DURING, then waits 30 seconds. After the wait it
 * calls loadRanking with the current ranking's race id and id. Saved filters are sent only when
 * that ranking uses filters. If no ranking is loaded once the wait ends, it returns without
 * loading.
 */
package rankingjobs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import models.ParticipantSummary
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.ranking.RankingViewModel

class LoadLiveRanking(
    private val viewModel: RankingViewModel,
    private val participant: Participant,
    private val race: Race
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.raceState.value = ParticipantSummary(race, participant) to RaceState.DURING
        delay(INTERVAL_MS)
        val ranking = viewModel.rankingMeta.value ?: return
        val filters = if (ranking.usesFilters) viewModel.rankingFilter.value?.filters.orEmpty() else emptyMap()
        viewModel.loadRanking(ranking.raceId, ranking.id, filters)
    }

    companion object {
        const val INTERVAL_MS = 30_000L
    }
}
