/*
 * Robolectric tests for timelineDateString against a fixed morning reference time in one zone.
 * They expect "Just now" under a minute and for future times, then minutes, then the time alone
 * today, then "Yesterday" with a time, then day and month with a time, and the year only for other
 * years.
 */
package dates

import android.content.Context
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TimelineDateTest {

    private val zone = ZoneId.of("Europe/Amsterdam")
    private val now = ZonedDateTime.of(2024, 5, 10, 9, 30, 0, 0, zone)
    private lateinit var context: Context

    @Before
    fun setUp() {
        // The default locale is fixed so month names and the 24-hour clock match the expected
        // strings.
        Locale.setDefault(Locale.UK)
        context = RuntimeEnvironment.getApplication()
    }

    @Test
    fun underAMinuteOrAheadIsJustNow() {
        assertEquals("Just now", now.minusSeconds(59).timelineDateString(context, now))
        // A time five minutes ahead of now also counts as just now.
        assertEquals("Just now", now.plusMinutes(5).timelineDateString(context, now))
    }

    @Test
    fun underAnHourCountsMinutes() {
        // 59 minutes still counts in minutes.
        assertEquals("59 min ago", now.minusMinutes(59).timelineDateString(context, now))
    }

    @Test
    fun calendarDaysInTheViewersZoneDecideTodayAndYesterday() {
        // 23:30 UTC on the 9th is 01:30 on the 10th in Amsterdam: still today.
        val lateUtc = ZonedDateTime.of(2024, 5, 9, 23, 30, 0, 0, ZoneId.of("UTC"))
        assertEquals("01:30", lateUtc.timelineDateString(context, now))
        // The previous evening gets the "Yesterday" prefix together with its time.
        assertEquals("Yesterday, 22:15", now.minusDays(1).withHour(22).withMinute(15).timelineDateString(context, now))
    }

    @Test
    fun olderDatesShowTheDayAndOnlyOtherYearsTheYear() {
        // An earlier day in the same year shows day, short month and time, with no year.
        assertEquals("2 Mar, 14:00", now.withMonth(3).withDayOfMonth(2).withHour(14).withMinute(0).timelineDateString(context, now))
        // A date in the previous year shows its year and drops the time.
        assertEquals("31 Dec 2023", now.minusYears(1).withMonth(12).withDayOfMonth(31).timelineDateString(context, now))
    }
}
