/*
 * Flips one feature. If the runtime flags report it as enabled, it is removed from both the stored
 * preference list and the in-memory enabled set. Otherwise it is added to both.
 */
package nu.veldezo.event_core.feature.settings.feature

import features.FeatureFlags
import nu.veldezo.event_core.global.Feature
import preferences.FeaturePreferences

/**
 * Switches a feature on or off and keeps the stored list of enabled features in sync.
 */
object FeatureToggler : (Feature) -> Unit {
    override fun invoke(feature: Feature) {
        // The branch follows the runtime flags, not the stored list, so a stored list that
        // disagrees is brought back into line.
        if (FeatureFlags.flags.isEnabled(feature)) {
            // The contains guard skips rewriting preferences when nothing would change.
            if (FeaturePreferences.getEnabledFeatures().contains(feature)) {
                FeaturePreferences.setEnabledFeatures(FeaturePreferences.getEnabledFeatures().toMutableList().apply {
                    remove(feature)
                })
            }

            FeatureFlags.enabledFeatures.remove(feature)
        } else {
            if (!FeaturePreferences.getEnabledFeatures().contains(feature)) {
                FeaturePreferences.setEnabledFeatures(FeaturePreferences.getEnabledFeatures().toMutableList().apply {
                    add(feature)
                })
            }

            FeatureFlags.enabledFeatures.add(feature)
        }
    }
}
