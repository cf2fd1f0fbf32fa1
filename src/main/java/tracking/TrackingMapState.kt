package tracking

import nu.veldezo.event_core.data.model.Poi

/**
 * What the tracking map shows besides the race: the points of interest and the chosen one.
 */
data class TrackingMapState(
    val followingEnabled: Boolean,
    val pois: List<Poi>,
    val selectedPoi: Poi?
)
