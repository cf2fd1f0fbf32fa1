package nu.veldezo.event_core.global

import features.FeatureFlags

enum class Feature {
    LIVE_TRACKING,
    GPS_TRACKING,
    RANKINGS,
    UNKNOWN;

    fun applyIfEnabled(action: () -> Unit) {
        if (FeatureFlags.isEnabled(this)) action()
    }
}
