package app.navigation.actions

import android.os.Bundle

import com.mylaps.eventapp.fivekeasd.R

import d1.w_2

data class FollowPinCodeAction(
    val participantId: Long
) : w_2 {
    override fun b(): Int = R.id.action_global_followPinCodeFragment

    override fun a(): Bundle = Bundle().apply {
        putLong("participantId", participantId)
    }

    /**
     * The label follows the navigation action name rather than this class name.
     */
    override fun toString(): String = "ActionGlobalFollowPinCodeFragment(participantId=$participantId)"
}
