package nu.veldezo.event_core.data.model

import filter.EventFilter
import java.io.Serializable

/**
 * A filter that the events map opens with; it travels as a navigation argument.
 */
data class EventFilterPreset(
    val filter: EventFilter?
) : Serializable
