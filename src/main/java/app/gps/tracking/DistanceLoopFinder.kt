/*
 * Picks the timing loop, if any, that a location update has reached, by comparing the total
 * distance covered with each loop's distance along the course. The search starts from the loop
 * stored in the last passing, or from the first loop if none is stored. It only looks at loops
 * further along than that one. A loop is accepted if its distance is within half the location's
 * effective accuracy, or if it is a FINISH loop that has already been passed. In both cases the
 * last passing must also judge the speed toward it valid.
 */
package app.gps.tracking

import android.location.Location

import extensions.effectiveAccuracy

import java.time.ZonedDateTime

import kotlin.math.abs

import logging.Logger

import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.data.model.TimingLoopType
import nu.veldezo.event_core.gps_tracking.LastGpsPassing

class DistanceLoopFinder(
    val sport: Sport,
    val timelines: List<TimingLoop>
) : TimingLoopFinder {
    override fun findLoop(
        location: Location,
        time: ZonedDateTime,
        lastGpsPassing: LastGpsPassing,
        distance: Double
    ): TimingLoop? {
        if (timelines.isEmpty()) return null

        // When the distance is zero and no loop is stored, the first loop counts as the start and
        // is returned without a speed check.
        if (distance == 0.0 && lastGpsPassing.timingLoop == null) {
            Logger.debug("Distance is 0.0 and no previous timeline has been stored. Return START timeline.")
            return timelines.first()
        }

        val previousTimeline = lastGpsPassing.timingLoop ?: timelines.first()

        // A stored FINISH loop is returned again, so the caller keeps getting a loop until
        // tracking stops.
        if (previousTimeline.type == TimingLoopType.FINISH) {
            Logger.debug("Previous timeline is FINISH, but service wasn't stopped. Return previous timeline again to trigger backend call.")
            return previousTimeline
        }

        // The strict greater-than excludes the previous loop itself. The filter keeps list order,
        // so the first qualifying loop wins. Example: an accuracy of 20 m gives a 10 m window, so
        // at 995 m a loop at 1000 m matches (|995 − 1000| = 5), but a loop at 1015 m does not.
        val timeline = timelines.filter {
            it.distance > previousTimeline.distance
        }.find { timeline ->

            // Check if the distance is within half the location accuracy of the timeline.
            val isInRange = abs(distance - timeline.distance) <= location.effectiveAccuracy() / 2

            // A FINISH timeline also counts once the total distance has passed it.
            val isPastFinish = timeline.type == TimingLoopType.FINISH && distance >= timeline.distance

            if (isInRange) {
                Logger.debug("Timeline found within accuracy range of ${location.effectiveAccuracy() / 2} with a total distance of $distance. Checking speed.")
            } else if (isPastFinish) {
                Logger.debug("Timeline found for a total distance of $distance greater than ${timeline.distance}. Checking speed.")
            }

            // If the user meets the distance requirements,
            // check if the speed since the last registered timeline is valid.
            if (isInRange || isPastFinish) {
                // A loop that passes the distance test is still rejected when the speed is
                // invalid, and the search moves on to the next loop.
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
            Logger.debug("No timeline found in range of total distance $distance.")
        }

        // Null means no loop was reached on this update.
        return timeline
    }
}
