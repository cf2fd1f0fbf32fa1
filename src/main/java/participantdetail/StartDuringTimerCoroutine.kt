package participantdetail

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

suspend fun ParticipantDetailViewModel.startDuringTimer(scope: LiveDataScope<String?>) {
    // Never breaks; it emits roughly every second until the collecting scope is cancelled.
    while (true) {
        // Determine the timer text
        val startFinishString = participant.value?.timerText()

        // Emit the string
        scope.emit(startFinishString)

        // Wait for the next tick
        delay(1000)
    }
}
