/*
 * Navigation to the tracking screen with a participant id and a race id, both optional.
 */
package app.navigation.actions

import android.os.Bundle

import androidx.navigation.NavDirections

import com.mylaps.eventapp.fivekeasd.R

data class TrackingAction(
    val participantId: Long = -1,
    val raceId: Long = -1
) : NavDirections {
    override val actionId: Int = R.id.action_global_tracking

    override val arguments: Bundle get() = Bundle().apply {
        putLong("participantId", participantId)
        putLong("raceId", raceId)
    }

    override fun toString(): String = "ActionGlobalTracking(participantId=$participantId, raceId=$raceId)"
}
