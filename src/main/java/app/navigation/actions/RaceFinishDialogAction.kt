package app.navigation.actions

import android.os.Bundle

import com.mylaps.eventapp.fivekeasd.R

import d1.w_2

data class RaceFinishDialogAction(
    val participantId: Long
) : w_2 {
    override fun b(): Int = R.id.action_global_raceFinishDialogFragment

    override fun a(): Bundle = Bundle().apply {
        // Stored under "participantId"; any value, including zero or negative, passes through
        // unchanged.
        putLong("participantId", participantId)
    }

    override fun toString(): String = "ActionGlobalRaceFinishDialogFragment(participantId=$participantId)"
}
