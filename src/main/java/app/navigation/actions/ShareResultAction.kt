/*
 * Navigation to the share result screen, passing the participant id as its single argument.
 */
package app.navigation.actions

import android.os.Bundle

import androidx.navigation.NavDirections

import com.mylaps.eventapp.fivekeasd.R

data class ShareResultAction(
    val participantId: Long
) : NavDirections {
    override val actionId: Int = R.id.action_global_shareResultFragment

    /**
     * A new Bundle is built on each read, keyed "participantId".
     */
    override val arguments: Bundle get() = Bundle().apply {
        putLong("participantId", participantId)
    }

    override fun toString(): String = "ActionGlobalShareResultFragment(participantId=$participantId)"
}
