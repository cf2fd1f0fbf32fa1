/*
 * Wraps an optional EventFilter in a Serializable type; Java serialization of it also needs the
 * filter itself to be serializable.
 */
package nu.veldezo.event_core.data.model

import filter.EventFilter
import java.io.Serializable

data class EventFilterPreset(
    val filter: EventFilter?
) : Serializable
