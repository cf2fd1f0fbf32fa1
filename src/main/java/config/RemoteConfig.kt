package config

import preferences.Preferences

/**
 * Switches the server hands the app, kept in the default preferences; each is off until set.
 */
object RemoteConfig {

    fun isEventSettingsEnabled(): Boolean =
        Preferences.defaultPreferences.getBoolean("event_settings_enabled", false)
}
