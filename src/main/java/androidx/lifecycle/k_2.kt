package androidx.lifecycle

import androidx.core.view.isVisible
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment

class k_2(private val target: Any, private val items: List<*>, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> (target as ParticipantDetailDuringFragment).binding.splitsHeader.isVisible = items.isNotEmpty()
        }
    }
}
