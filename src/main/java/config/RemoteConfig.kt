/*
 * Reads the event-settings switch from the default preferences; it is false when the key is
 * absent.
 */
package config

import preferences.Preferences

object RemoteConfig {

    fun isEventSettingsEnabled(): Boolean =
        Preferences.defaultPreferences.getBoolean("event_settings_enabled", false)
}
