package app.navigation.actions

import android.os.Bundle

import com.mylaps.eventapp.fivekeasd.R

import d1.w_2

data class EventDetailBottomSheetAction(
    val eventId: Long
) : w_2 {
    override fun b(): Int = R.id.action_global_eventDetailBottomSheetFragment

    override fun a(): Bundle = Bundle().apply {
        // Key is "id", not "eventId"; the property name differs from the bundle key.
        putLong("id", eventId)
    }

    override fun toString(): String = "ActionGlobalEventDetailBottomSheetFragment(id=$eventId)"
}
