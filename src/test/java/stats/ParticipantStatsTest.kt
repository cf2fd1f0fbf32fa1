/*
 * Checks pace formatting and the stats of a finished participant through plain arithmetic on
 * durations and distances.
 */
package stats

import java.time.Duration
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceStartType
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.RaceStats
import nu.veldezo.event_core.data.model.Sport
import org.junit.Assert.assertEquals
import org.junit.Test

class ParticipantStatsTest {

    @Test
    fun paceIsTimePerKilometre() {
        val stats = ParticipantStats(50, distance = 10_000.0, time = Duration.ofSeconds(3050))
        // 3050 s over 10 km is 305 s per km, which is 5:05 per km.
        assertEquals("5:05 /km", stats.formattedPace())
    }

    @Test
    fun paceIsUnknownBeforeAnyDistance() {
        // With no distance covered yet, the pace is shown as "-".
        assertEquals("-", ParticipantStats(0, distance = 0.0, time = Duration.ofSeconds(20)).formattedPace())
    }

    @Test
    fun finishedParticipantCoveredTheRaceInItsNetTime() {
        val start = ZonedDateTime.now().minusHours(2)
        val race = Race(1L, "10K", start, 10_000.0, RaceState.AFTER, Sport.RUNNING, RaceStartType.GUNTIME, RaceStats(), emptyList())
        // The finish comes 2700 s after the start, which is 45:00. Over the race's full 10 km that
        // gives 270 s per km, or 4:30.
        val participant = Participant(2L, 1L, race, startTime = start, finishTime = start.plusSeconds(2700))

        val stats = participant.stats()

        assertEquals(10_000.0, stats.distance!!, 0.0)
        assertEquals("00:45:00", stats.formattedFinishTime())
        assertEquals("4:30 /km", stats.formattedPace())
    }
}
