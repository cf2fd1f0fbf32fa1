package participantdetail

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel
import java.time.Duration
import java.time.ZonedDateTime

suspend fun ParticipantDetailViewModel.startBeforeTimer(scope: LiveDataScope<Duration?>) {
    while (true) {
        // Null when there is no participant or start time; a start already passed gives ZERO.
        val timer = participant.value?.startTime?.let {
            Duration.between(ZonedDateTime.now(), it)
                .takeUnless { duration -> duration.isNegative }
                ?: Duration.ZERO
        }

        // Emit the timer
        scope.emit(timer)

        // Break the loop if the timer has finished
        if (timer == Duration.ZERO)
            // A null timer keeps the loop ticking, so it ends only once a start time is reached.
            break

        // Wait for the next tick
        delay(1000)
    }
}
