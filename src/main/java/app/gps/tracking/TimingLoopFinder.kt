package app.gps.tracking

import android.location.Location

import java.time.ZonedDateTime

import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.gps_tracking.LastGpsPassing

/**
 * Find a suitable timing loop for a location update.
 */
interface TimingLoopFinder {

    /**
     * Returns null when no loop matches the location, time and distance.
     */
    fun findLoop(
        location: Location,
        time: ZonedDateTime,
        lastGpsPassing: LastGpsPassing,
        distance: Double
    ): TimingLoop?
}
