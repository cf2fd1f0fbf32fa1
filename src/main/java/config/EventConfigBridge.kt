package config

import android.content.SharedPreferences

/**
 * Carries the event chosen in the preferences into [EventConfig].
 */
class EventConfigBridge(private val preferences: SharedPreferences) {

    /** Configures the app for the stored selection, "selected_event_id". */
    fun update() {
        EventConfig.setEventId(preferences.getLong("selected_event_id", EventConfig.NO_EVENT))
    }

    /** Leaves the app configured for no event. */
    fun reset() {
        EventConfig.setEventId(EventConfig.NO_EVENT)
    }
}
