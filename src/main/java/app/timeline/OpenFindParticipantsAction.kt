package app.timeline

import androidx.lifecycle.o_2
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class OpenFindParticipantsAction(val fragment: TimelineFragment) : () -> Unit {
    /**
     * Takes no input; only a fixed action id and navController are used.
     */
    override fun invoke() {
        o_2.a(R.id.action_timeline_to_findParticipantsFragment, fragment.navController)
    }
}
