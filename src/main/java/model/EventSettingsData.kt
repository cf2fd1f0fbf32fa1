/*
 * Wraps event settings that may be absent as a nullable value.
 */
package model

import nu.veldezo.event_core.data.model.EventSettings

data class EventSettingsData(
    val settings: EventSettings?
)
