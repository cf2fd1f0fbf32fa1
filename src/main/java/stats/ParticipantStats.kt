package stats

import android.content.Context
import com.mylaps.eventapp.fivekeasd.R
import java.time.Duration
import java.util.Locale

/**
 * Stats of one participant's progress, with each formatter returning "-" when its input is
 * missing. Distance is divided by 1000 for display, and pace is seconds per 1000 distance units.
 * Times render as zero-padded hours, minutes and seconds, where the hour field may grow past two
 * digits.
 */
data class ParticipantStats(
    val progress: Int,
    val distance: Double? = null,
    val time: Duration? = null,
    val expectedTime: Duration? = null
) {
    fun label(context: Context): String = context.getString(R.string.participant_stats_progress, progress)

    fun formattedDistance(context: Context): String =
        distance?.let { context.getString(R.string.participant_stats_distance, it / 1000.0) } ?: UNKNOWN

    fun formattedPace(): String {
        val metres = distance
        val taken = time
        // The metres <= 0 check keeps the pace division away from zero and negative distances.
        if (metres == null || taken == null || metres <= 0.0) return UNKNOWN
        // For 1500 s over 5000 m this gives 300 s per km, which prints as "5:00 /km".
        val seconds = Math.round(taken.seconds * 1000.0 / metres)
        return String.format(Locale.ROOT, "%d:%02d /km", seconds / 60, seconds % 60)
    }

    fun formattedFinishTime(): String = format(time)

    fun formattedExpectedFinishTime(): String = format(expectedTime)

    private fun format(duration: Duration?): String {
        // Fractions of a second are dropped, so 3725.9 s prints as "01:02:05".
        val seconds = duration?.seconds ?: return UNKNOWN
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }

    private companion object {
        const val UNKNOWN = "-"
    }
}
