package timeline.viewholders

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import nu.veldezo.event_core.data.model.Participant

fun HorizontalParticipantViewHolder.autoUpdateStats(
    participant: Participant
): suspend CoroutineScope.() -> Unit = {
    // Refresh the progress donut every second while the scope is alive.
    while (isActive) {
        val stats = participant.stats()

        binding.donut.setProgress(stats.progress)
        delay(1000L)
    }
}
