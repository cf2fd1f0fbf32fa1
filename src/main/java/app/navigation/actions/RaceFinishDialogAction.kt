/*
 * Navigation to the race finish dialog, passing the participant id as its single argument.
 */
package app.navigation.actions

import android.os.Bundle

import androidx.navigation.NavDirections

import com.mylaps.eventapp.fivekeasd.R

data class RaceFinishDialogAction(
    val participantId: Long
) : NavDirections {
    override val actionId: Int = R.id.action_global_raceFinishDialogFragment

    /**
     * Builds a new Bundle on each read under the key "participantId".
     */
    override val arguments: Bundle get() = Bundle().apply {
        putLong("participantId", participantId)
    }

    override fun toString(): String = "ActionGlobalRaceFinishDialogFragment(participantId=$participantId)"
}
