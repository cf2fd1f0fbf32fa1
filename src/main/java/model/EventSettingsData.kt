package model

import nu.veldezo.event_core.data.model.EventSettings

/**
 * The stored settings of an event; settings is null until they have been fetched.
 */
data class EventSettingsData(
    val settings: EventSettings?
)
