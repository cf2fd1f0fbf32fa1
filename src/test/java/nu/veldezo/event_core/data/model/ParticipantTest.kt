/*
 * Checks Participant's formatted timer and its name helpers, each built on one shared 10K race in
 * the DURING state.
 */
package nu.veldezo.event_core.data.model

import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ParticipantTest {
    private val race = Race(
        1L, "10K", ZonedDateTime.now(), 10000.0, RaceState.DURING, Sport.RUNNING,
        RaceStartType.GUNTIME, RaceStats(), emptyList()
    )

    @Test
    fun timerRunsFromStartToFinish() {
        val start = ZonedDateTime.parse("2024-05-01T10:00:00Z")
        val finished = Participant(1L, 1L, race, startTime = start, finishTime = start.plusSeconds(3723))
        // 3723 seconds is 1 hour, 2 minutes and 3 seconds, so the timer reads 01:02:03.
        assertEquals("01:02:03", finished.timerText())

        val notStarted = Participant(1L, 1L, race, startTime = ZonedDateTime.now().plusMinutes(5))
        // A start five minutes ahead gives zero rather than a negative time; with no start at all
        // the timer text is null.
        assertEquals("00:00:00", notStarted.timerText())
        assertNull(Participant(1L, 1L, race).timerText())
    }

    @Test
    fun initialsAndFullNameSkipMissingParts() {
        // Initials are A and D in upper case, while fullName keeps the given case and joins the
        // parts with one space.
        val participant = Participant(1L, 1L, race, firstName = "anna", lastName = " de Vries")
        assertEquals("AD", participant.initials())
        assertEquals("anna de Vries", participant.fullName())

        val firstOnly = Participant(1L, 1L, race, firstName = "Anna", lastName = " ")
        // A blank last name adds neither an initial nor a trailing space.
        assertEquals("A", firstOnly.initials())
        assertEquals("Anna", firstOnly.fullName())
    }
}
