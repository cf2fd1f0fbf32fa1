/*
 * Stores the enabled features as a set of enum names in the default preferences.
 */
package preferences

import nu.veldezo.event_core.global.Feature

object FeaturePreferences {

    private const val KEY = "enabled_features"

    fun getEnabledFeatures(): List<Feature> {
        val names = Preferences.defaultPreferences.getStringSet(KEY, null)
            ?: return Feature.values().filter { it != Feature.UNKNOWN }
        // A stored name that no longer exists in the enum reads back as UNKNOWN.
        return names.map { name -> Feature.values().firstOrNull { it.name == name } ?: Feature.UNKNOWN }
    }

    fun setEnabledFeatures(features: List<Feature>) {
        Preferences.defaultPreferences.edit().putStringSet(KEY, features.map { it.name }.toSet()).apply()
    }
}
