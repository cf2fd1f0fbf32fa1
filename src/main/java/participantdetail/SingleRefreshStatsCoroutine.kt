package participantdetail

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

/**
 * Runs refreshStats on the IO dispatcher, then emits its result back on the caller's context.
 */
suspend fun ParticipantDetailViewModel.singleRefreshStats(scope: LiveDataScope<Result<Participant>>) {
    // Refresh stats
    val result = withContext(Dispatchers.IO) {
        refreshStats()
    }

    // Emit new result
    scope.emit(result)
}
