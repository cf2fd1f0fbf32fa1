/*
 * Navigation to the participant detail bottom sheet, carrying only the participant id.
 */
package app.navigation.actions

import android.os.Bundle

import androidx.navigation.NavDirections

import com.mylaps.eventapp.fivekeasd.R

data class ParticipantDetailBottomSheetAction(
    val participantId: Long
) : NavDirections {
    override val actionId: Int = R.id.action_global_participantDetailBottomSheetFragment

    /**
     * Builds a new Bundle on each read; the key is "participantId", whereas the event and shortcut
     * sheets use "id".
     */
    override val arguments: Bundle get() = Bundle().apply {
        putLong("participantId", participantId)
    }

    override fun toString(): String =
        "ActionGlobalParticipantDetailBottomSheetFragment(participantId=$participantId)"
}
