/*
 * Checks that getRaceState derives the state from the clock against the start and end times,
 * except that a stored AFTER wins early.
 */
package nu.veldezo.event_core.data.model

import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Test

class RaceTest {
    /**
     * The stored state defaults to BEFORE, so in the first test only the clock decides.
     */
    private fun race(start: ZonedDateTime, end: ZonedDateTime?, state: RaceState = RaceState.BEFORE) =
        Race(1L, "10K", start, 10000.0, state, Sport.RUNNING, RaceStartType.GUNTIME, RaceStats(), emptyList(), end)

    @Test
    fun raceStateFollowsTheClock() {
        val now = ZonedDateTime.now()
        assertEquals(RaceState.BEFORE, race(now.plusHours(1), now.plusHours(3)).getRaceState())
        assertEquals(RaceState.DURING, race(now.minusHours(1), now.plusHours(1)).getRaceState())
        // With no end time, a race that has started stays DURING.
        assertEquals(RaceState.DURING, race(now.minusHours(1), null).getRaceState())
        assertEquals(RaceState.AFTER, race(now.minusHours(3), now.minusHours(1)).getRaceState())
    }

    @Test
    fun raceReportedOverIsAfterBeforeItsEndTime() {
        val now = ZonedDateTime.now()
        // The end is still an hour away, yet the stored AFTER is returned.
        assertEquals(RaceState.AFTER, race(now.minusHours(1), now.plusHours(1), RaceState.AFTER).getRaceState())
    }
}
