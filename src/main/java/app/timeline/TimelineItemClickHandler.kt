package app.timeline

import androidx.lifecycle.o_2
import com.mylaps.eventapp.fivekeasd.R
import types.r_2
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class TimelineItemClickHandler(val fragment: TimelineFragment) : (Any) -> Unit {
    /**
     * Items that are neither Participant nor Profile are ignored. A Profile without a linked
     * participant uses the same action id as OpenProfileAction.
     */
    override fun invoke(item: Any) {
        if (item is Participant) {
            r_2.k(fragment.navController, item.directions())
        } else if (item is Profile) {
            val participant = item.participant
            if (participant != null) {
                r_2.k(fragment.navController, participant.directions())
            } else {
                o_2.a(R.id.action_timeline_to_profile, fragment.navController)
            }
        }
    }
}
