package runnables

import androidx.core.view.isVisible
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment

/** Runs once a submitted list is shown; [kind] 2: the after sheet's multisport list shows only with legs. */
class UpdateCallback(private val target: Any, private val items: List<*>, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> (target as ParticipantDetailAfterFragment).binding.multisportStatsRecycler.isVisible = items.isNotEmpty()
        }
    }
}
