/*
 * Checks LastGpsPassing.isSpeedValid, which judges whether going from the stored passing to a
 * given loop at a given time is plausible for a sport. It checks the case of no elapsed time and
 * the case of no stored passing.
 */
package nu.veldezo.event_core.gps_tracking

import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.data.model.TimingLoopType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LastGpsPassingTest {
    private val start = TimingLoop(1L, "Start", TimingLoopType.START, 52.0, 5.0, 0.0)
    /**
     * One thousand metres along the course from start, which the speeds below are worked from.
     */
    private val split = TimingLoop(2L, "1 km", TimingLoopType.SPLIT, 52.01, 5.0, 1000.0)
    private val time = ZonedDateTime.parse("2024-05-01T10:00:00Z")

    @Test
    fun speedMustSuitTheSport() {
        val last = LastGpsPassing(start, time)
        // 1000 m in 60 s is 60 km/h: too fast on foot, fine on a bike.
        assertFalse(last.isSpeedValid(split, time.plusSeconds(60), Sport.RUNNING))
        assertTrue(last.isSpeedValid(split, time.plusSeconds(60), Sport.CYCLING))
        // 1000 m in 5 minutes is 12 km/h.
        assertTrue(last.isSpeedValid(split, time.plusSeconds(300), Sport.RUNNING))
    }

    @Test
    fun noTimePassedIsNeverValidAndNoLastTimeAlwaysIs() {
        // Zero seconds elapsed is rejected even for cycling, while an empty LastGpsPassing accepts
        // any speed.
        assertFalse(LastGpsPassing(start, time).isSpeedValid(split, time, Sport.CYCLING))
        assertTrue(LastGpsPassing().isSpeedValid(split, time, Sport.WALKING))
    }
}
