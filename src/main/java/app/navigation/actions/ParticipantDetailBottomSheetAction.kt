package app.navigation.actions

import android.os.Bundle

import com.mylaps.eventapp.fivekeasd.R

import d1.w_2

data class ParticipantDetailBottomSheetAction(
    val participantId: Long
) : w_2 {
    override fun b(): Int = R.id.action_global_participantDetailBottomSheetFragment

    override fun a(): Bundle = Bundle().apply {
        putLong("participantId", participantId)
    }

    /**
     * The label uses the navigation action name, so it differs from the class name.
     */
    override fun toString(): String =
        "ActionGlobalParticipantDetailBottomSheetFragment(participantId=$participantId)"
}
