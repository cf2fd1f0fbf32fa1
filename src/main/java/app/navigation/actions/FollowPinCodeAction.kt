/*
 * Navigation to the follow pin code screen, passing the participant id under the key
 * "participantId".
 */
package app.navigation.actions

import android.os.Bundle

import androidx.navigation.NavDirections

import com.mylaps.eventapp.fivekeasd.R

data class FollowPinCodeAction(
    val participantId: Long
) : NavDirections {
    override val actionId: Int = R.id.action_global_followPinCodeFragment

    /**
     * Builds a new Bundle on every read.
     */
    override val arguments: Bundle get() = Bundle().apply {
        putLong("participantId", participantId)
    }

    override fun toString(): String = "ActionGlobalFollowPinCodeFragment(participantId=$participantId)"
}
