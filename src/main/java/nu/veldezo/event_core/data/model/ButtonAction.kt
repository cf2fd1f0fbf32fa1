package nu.veldezo.event_core.data.model

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.navigation.actions.TrackingAction
import com.mylaps.eventapp.fivekeasd.R

/**
 * What a timeline header button opens; an action without directions opens the button's url.
 */
enum class ButtonAction(val directions: NavDirections?) {
    SELFIE(ActionOnlyNavDirections(R.id.action_global_selfie)),
    LIVE_TRACKING(TrackingAction()),
    RANKING(ActionOnlyNavDirections(R.id.action_global_ranking)),
    REGISTRATION(null)
}
