/*
 * When invoked, moves from the timeline to the profile screen through the fragment's navigation
 * controller.
 */
package app.timeline

import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class OpenProfileAction(val fragment: TimelineFragment) : () -> Unit {
    override fun invoke() {
        fragment.navController.navigate(R.id.action_timeline_to_profile)
    }
}
