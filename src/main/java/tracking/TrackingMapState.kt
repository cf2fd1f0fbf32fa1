package tracking

import nu.veldezo.event_core.data.model.Poi

/**
 * Tracking map UI state: following flag, points of interest and the selected one.
 */
data class TrackingMapState(
    val followingEnabled: Boolean,
    val pois: List<Poi>,
    val selectedPoi: Poi?
)
