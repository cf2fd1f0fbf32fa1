/*
 * Navigation to the events filter map with an optional filter preset and an event id.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.mylaps.eventapp.fivekeasd.R

import java.io.Serializable

import nu.veldezo.event_core.data.model.EventFilterPreset

data class EventsFilterMapAction(
    val filterPreset: EventFilterPreset? = null,
    val eventId: Long = -1
) : NavDirections {
    override val actionId: Int = R.id.action_global_eventsFilterMapFragment

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle get() = Bundle().apply {
        // The class, not the value, picks the branch, so a null preset is still stored as a null
        // entry; a class that is neither type leaves the key out.
        if (Parcelable::class.java.isAssignableFrom(EventFilterPreset::class.java)) {
            putParcelable("filterPreset", filterPreset as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(EventFilterPreset::class.java)) {
            putSerializable("filterPreset", filterPreset as Serializable?)
        }
        putLong("eventId", eventId)
    }

    override fun toString(): String =
        "ActionGlobalEventsFilterMapFragment(filterPreset=$filterPreset, eventId=$eventId)"
}
