package tracking

import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

/** Injects TrackingMapFragment's dependencies; the fragment component implements it. */
interface TrackingMapInjector {
    fun injectTrackingMap(fragment: TrackingMapFragment)
}
