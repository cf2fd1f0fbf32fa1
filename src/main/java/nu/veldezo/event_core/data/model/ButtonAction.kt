/*
 * Actions a timeline button can trigger, each carrying navigation directions. REGISTRATION has
 * none, so callers must handle null directions.
 */
package nu.veldezo.event_core.data.model

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.navigation.actions.TrackingAction
import com.mylaps.eventapp.fivekeasd.R

enum class ButtonAction(val directions: NavDirections?) {
    SELFIE(ActionOnlyNavDirections(R.id.action_global_selfie)),
    LIVE_TRACKING(TrackingAction()),
    RANKING(ActionOnlyNavDirections(R.id.action_global_ranking)),
    REGISTRATION(null)
}
