package participantdetail

import androidx.lifecycle.LiveDataScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import stats.ParticipantStats
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

/**
 * Emits the stats of the current participant about once a second until the scope is cancelled. It
 * emits null when none is loaded.
 */
suspend fun ParticipantDetailViewModel.autoRefreshStats(emitter: LiveDataScope<ParticipantStats?>) {
    while (true) {
        val participant = withContext(Dispatchers.IO) {
            RefreshStatsCoroutine(this@autoRefreshStats)
        }

        emitter.emit(participant?.stats())

        delay(1000)
    }
}
