/*
 * A Runnable run after a list has been committed to an adapter; kind 5 shows the splits header of
 * the during-race participant fragment only when the committed list has entries.
 */
package androidx.lifecycle

import androidx.core.view.isVisible
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment

class ListCommitCallback(private val target: Any, private val items: List<*>, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // The list may commit after the view is gone.
            5 -> (target as ParticipantDetailDuringFragment).takeIf { it.view != null }?.binding?.splitsHeader?.isVisible = items.isNotEmpty()
        }
    }
}
