/*
 * Navigation to the event detail bottom sheet, carrying only the event id.
 */
package app.navigation.actions

import android.os.Bundle

import androidx.navigation.NavDirections

import com.mylaps.eventapp.fivekeasd.R

data class EventDetailBottomSheetAction(
    val eventId: Long
) : NavDirections {
    override val actionId: Int = R.id.action_global_eventDetailBottomSheetFragment

    /**
     * Builds a new Bundle on each read, storing the id under the key "id" rather than "eventId".
     */
    override val arguments: Bundle get() = Bundle().apply {
        putLong("id", eventId)
    }

    override fun toString(): String = "ActionGlobalEventDetailBottomSheetFragment(id=$eventId)"
}
