package nu.veldezo.event_core.global

import features.FeatureFlags

/**
 * A part of the app that can be switched on or off. UNKNOWN stands for a stored name that no
 * feature has.
 */
enum class Feature {
    LIVE_TRACKING,
    GPS_TRACKING,
    RANKINGS,
    UNKNOWN;

    fun applyIfEnabled(action: () -> Unit) {
        if (FeatureFlags.isEnabled(this)) action()
    }
}
