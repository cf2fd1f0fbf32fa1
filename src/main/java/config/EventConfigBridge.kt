package config

import android.content.SharedPreferences

/**
 * Carries the event chosen in the preferences into [EventConfig].
 */
class EventConfigBridge(private val preferences: SharedPreferences) {

    fun update() {
        EventConfig.setEventId(preferences.getLong("selected_event_id", EventConfig.NO_EVENT))
    }

    fun reset() {
        EventConfig.setEventId(EventConfig.NO_EVENT)
    }
}
