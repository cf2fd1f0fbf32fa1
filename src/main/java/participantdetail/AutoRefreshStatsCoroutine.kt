package participantdetail

import androidx.lifecycle.LiveDataScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

/**
 * Emits a copy of the current participant about once a second until the scope is cancelled. It
 * emits null when none is loaded.
 */
suspend fun AutoRefreshStatsCoroutine(viewModel: ParticipantDetailViewModel, emitter: LiveDataScope<Participant?>) {
    while (true) {
        val participant = withContext(Dispatchers.IO) {
            RefreshStatsCoroutine(viewModel)
        }

        emitter.emit(participant)

        delay(1000)
    }
}
