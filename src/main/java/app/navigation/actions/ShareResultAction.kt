package app.navigation.actions

import android.os.Bundle

import com.mylaps.eventapp.fivekeasd.R

import d1.w_2

data class ShareResultAction(
    val participantId: Long
) : w_2 {
    override fun b(): Int = R.id.action_global_shareResultFragment

    /**
     * Carries the single participant id as a Long argument under "participantId".
     */
    override fun a(): Bundle = Bundle().apply {
        putLong("participantId", participantId)
    }

    override fun toString(): String = "ActionGlobalShareResultFragment(participantId=$participantId)"
}
