package features

import nu.veldezo.event_core.global.Feature
import preferences.FeaturePreferences

/**
 * The features switched on, loaded once from [FeaturePreferences]. `current` and `flags` both name
 * these flags.
 */
object FeatureFlags {

    val enabledFeatures: MutableSet<Feature> by lazy { FeaturePreferences.getEnabledFeatures().toMutableSet() }

    val current: FeatureFlags
        get() = this

    val flags: FeatureFlags
        get() = this

    fun isEnabled(feature: Feature): Boolean = feature in enabledFeatures
}
