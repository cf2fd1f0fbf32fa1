/*
 * Keeps the set of enabled features in memory, loaded from FeaturePreferences on first use;
 * current and flags return this same object.
 */
package features

import nu.veldezo.event_core.global.Feature
import preferences.FeaturePreferences

object FeatureFlags {

    val enabledFeatures: MutableSet<Feature> by lazy { FeaturePreferences.getEnabledFeatures().toMutableSet() }

    val current: FeatureFlags
        get() = this

    val flags: FeatureFlags
        get() = this

    fun isEnabled(feature: Feature): Boolean = feature in enabledFeatures
}
