/*
 * Runnable that, for kind 2, shows the participant detail fragment's multisport stats list only
 * when items is non-empty; other kinds do nothing.
 */
package runnables

import androidx.core.view.isVisible
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment

class UpdateCallback(private val target: Any, private val items: List<*>, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> (target as ParticipantDetailAfterFragment).binding.multisportStatsRecycler.isVisible = items.isNotEmpty()
        }
    }
}
