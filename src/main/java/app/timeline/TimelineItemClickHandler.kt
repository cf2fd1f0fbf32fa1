/*
 * Routes taps on timeline list items. A participant opens its own destination. A profile opens the
 * destination of its linked participant, or the profile screen when it has none. Other item types
 * are ignored.
 */
package app.timeline

import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class TimelineItemClickHandler(val fragment: TimelineFragment) : (Any) -> Unit {
    override fun invoke(item: Any) {
        if (item is Participant) {
            fragment.navController.navigate(item.directions())
        } else if (item is Profile) {
            val participant = item.participant
            if (participant != null) {
                fragment.navController.navigate(participant.directions())
            } else {
                fragment.navController.navigate(R.id.action_timeline_to_profile)
            }
        }
    }
}
