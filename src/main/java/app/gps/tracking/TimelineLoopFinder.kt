package app.gps.tracking

import android.location.Location

import com.google.android.gms.maps.model.LatLng

import extensions.effectiveAccuracy
import extensions.toLocation

import java.time.ZonedDateTime

import kotlin.math.min

import logging.Logger

import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.data.model.TimingLoopType
import nu.veldezo.event_core.gps_tracking.LastGpsPassing

/**
 *  In order to find a timeline, the location needs to:
 *  1. Be close to a point in the path that has been travelled (use .take() with the last passing)
 *  2. Be within range of the timeline's lat/lng
 */
class TimelineLoopFinder(
    val sport: Sport,
    val route: List<LatLng>,
    val timelines: List<TimingLoop>
) : TimingLoopFinder {
    /**
     * Checks happen in order: near the travelled path, then FINISH repeat, then the first later
     * timeline in range with a valid speed.
     */
    override fun findLoop(
        location: Location,
        time: ZonedDateTime,
        lastGpsPassing: LastGpsPassing,
        distance: Double
    ): TimingLoop? {

        // This keeps route points up to and including the last loop's routeIndex; a routeIndex of
        // 10 keeps 11 points, and with no last loop only the first point remains.
        val travelledPath = route.take((lastGpsPassing.timingLoop?.routeIndex ?: 0) + 1)

        val isOnTrack = travelledPath.any {
            // Distances are in metres; the allowed radius is the effective accuracy capped at 250,
            // so an accuracy of 400 still allows only 250.
            location.distanceTo(it.toLocation()) <= min(
                location.effectiveAccuracy(),
                250f
            )
        }

        if (!isOnTrack) {
            Logger.debug("Location too far from path. Ignoring.")
            return null
        }

        Logger.debug("Looking for timeline within accuracy range of ${location.effectiveAccuracy()}")

        if (timelines.isEmpty()) {
            Logger.debug("No timelines in list. Returning null.")
            return null
        }

        // With no last passing the first timeline is the baseline, so it can never match itself
        // below.
        val previousTimeline = lastGpsPassing.timingLoop ?: timelines.first()

        if (previousTimeline.type == TimingLoopType.FINISH) {
            Logger.debug("Previous timeline is FINISH, but service wasn't stopped. Return previous timeline again to trigger backend call.")
            return previousTimeline
        }

        // Only timelines strictly further than the previous one are checked, and the first match
        // in list order wins.
        val timeline = timelines.filter {
            it.distance > previousTimeline.distance
        }.find { timeline ->

            // The location must be within accuracy range of the timeline and the speed since the last passing must be valid.
            if (location.distanceTo(timeline.latLng().toLocation()) <= location.effectiveAccuracy()) {
                Logger.debug("Timeline ${timeline.name} is within allowed range, check if speed is valid.")
                if (lastGpsPassing.isSpeedValid(timeline, time, sport)) {
                    Logger.debug("Speed is valid.")
                    true
                } else {
                    Logger.debug("Speed is invalid.")
                    false
                }
            } else false

        }

        if (timeline == null) {
            Logger.debug("No timeline found within allowed range of ${location.effectiveAccuracy()}.")
        }

        return timeline
    }
}
