package app.navigation.actions

import android.os.Bundle

import com.mylaps.eventapp.fivekeasd.R

import d1.w_2

data class TrackingAction(
    val participantId: Long = -1,
    val raceId: Long = -1
) : w_2 {
    override fun b(): Int = R.id.action_global_tracking

    override fun a(): Bundle = Bundle().apply {
        putLong("participantId", participantId)
        putLong("raceId", raceId)
    }

    override fun toString(): String = "ActionGlobalTracking(participantId=$participantId, raceId=$raceId)"
}
