package tracking

import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

/**
 * Declares one injection entry point that receives a tracking map fragment.
 */
interface TrackingMapInjector {
    fun injectTrackingMap(fragment: TrackingMapFragment)
}
