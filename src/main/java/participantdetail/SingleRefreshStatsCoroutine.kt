package participantdetail

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stats.ParticipantStats
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

/**
 * Reads the participant's stats on the IO dispatcher, then emits them back on the caller's context.
 */
suspend fun ParticipantDetailViewModel.singleRefreshStats(scope: LiveDataScope<ParticipantStats?>) {
    // Refresh stats
    val result = withContext(Dispatchers.IO) {
        RefreshStatsCoroutine(this@singleRefreshStats)?.stats()
    }

    // Emit new result
    scope.emit(result)
}
