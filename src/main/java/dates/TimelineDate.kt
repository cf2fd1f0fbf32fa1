/*
 * Formats a timestamp as a timeline label relative to now, judged in now's time zone.
 */
package dates

import android.content.Context
import com.mylaps.eventapp.fivekeasd.R
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit

fun ZonedDateTime.timelineDateString(context: Context, now: ZonedDateTime = ZonedDateTime.now()): String {
    // Converting to now's zone first makes the day comparisons use the viewer's calendar dates.
    val local = withZoneSameInstant(now.zone)
    val minutes = Duration.between(local, now).toMinutes()
    val days = ChronoUnit.DAYS.between(local.toLocalDate(), now.toLocalDate())
    val time = local.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
    // Checks run in order: under 1 minute, under 60 minutes, same day, previous day, same year,
    // older. A time 90 minutes earlier on the same date shows just the short time. Future times
    // give negative minutes and land in the first branch.
    return when {
        minutes < 1 -> context.getString(R.string.timeline_date_now)
        minutes < 60 -> context.getString(R.string.timeline_date_minutes_ago, minutes)
        days == 0L -> time
        days == 1L -> context.getString(R.string.timeline_date_yesterday, time)
        // Within the same year the label shows day, month and time; older dates drop the time and
        // add the year.
        local.year == now.year -> "${local.format(DateTimeFormatter.ofPattern("d MMM"))}, $time"
        else -> local.format(DateTimeFormatter.ofPattern("d MMM yyyy"))
    }
}
