/*
 * When invoked, moves from the timeline to the settings screen through the fragment's navigation
 * controller.
 */
package app.timeline

import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class OpenSettingsAction(val fragment: TimelineFragment) : () -> Unit {
    override fun invoke() {
        fragment.navController.navigate(R.id.action_timeline_to_settingsFragment)
    }
}
