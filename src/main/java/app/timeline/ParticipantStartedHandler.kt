/*
 * Handles a participant-started update: it records a live-tracking click, then opens live tracking
 * with the participant's id and race id.
 */
package app.timeline

import app.navigation.actions.TrackingAction as OpenLiveTrackingDirections
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class ParticipantStartedHandler(val fragment: TimelineFragment) : (Any) -> Unit {
    override fun invoke(item: Any) {
        // Any other item type makes this cast throw ClassCastException.
        val started = item as ListUpdate.ParticipantStarted
        fragment.viewModel.trackLiveTrackingClick()
        fragment.navController.navigate(OpenLiveTrackingDirections(started.participant.id, started.participant.raceId))
    }
}
