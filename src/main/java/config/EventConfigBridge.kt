/*
 * Copies the stored event id into EventConfig, or clears it back to NO_EVENT.
 */
package config

import android.content.SharedPreferences

class EventConfigBridge(private val preferences: SharedPreferences) {

    fun update() {
        // A missing key yields NO_EVENT.
        EventConfig.setEventId(preferences.getLong("selected_event_id", EventConfig.NO_EVENT))
    }

    fun reset() {
        EventConfig.setEventId(EventConfig.NO_EVENT)
    }
}
