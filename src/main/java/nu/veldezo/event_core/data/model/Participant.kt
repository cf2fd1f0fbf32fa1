/*
 * Participant in a race, read via Moshi, with helpers that derive display text and live statistics
 * from the start, finish and expected finish times. While no finish time is set, timerText and
 * stats both measure against ZonedDateTime.now(), so their results change between calls.
 * directions builds the navigation action for this participant's detail sheet from its id.
 */
package nu.veldezo.event_core.data.model

import app.navigation.actions.ParticipantDetailBottomSheetAction
import com.squareup.moshi.Json
import java.time.Duration
import java.time.ZonedDateTime
import java.util.Locale
import stats.ParticipantStats

data class Participant(
    @JvmField val id: Long,
    @Json(name = "race_id") @JvmField val raceId: Long,
    @JvmField val race: Race,
    val event: Event? = null,
    val profile: Profile? = null,
    @Json(name = "first_name") val firstName: String? = null,
    @Json(name = "last_name") val lastName: String? = null,
    @Json(name = "bib_number") val bibNumber: String? = null,
    @JvmField val rank: Int? = null,
    val info: String? = null,
    @Json(name = "is_following") val isFollowing: Boolean = false,
    @Json(name = "is_me") val me: Boolean = false,
    @Json(name = "start_time") val startTime: ZonedDateTime? = null,
    @Json(name = "finish_time") val finishTime: ZonedDateTime? = null,
    @Json(name = "expected_finish_time") val expectedFinishTime: ZonedDateTime? = null
) {
    fun isMe(): Boolean = me

    /**
     * Takes the first character of each trimmed, non-null name and uppercases it. A blank name
     * adds nothing, so "anna" and " de" give "AD".
     */
    fun initials(): String =
        listOfNotNull(firstName, lastName)
            .mapNotNull { it.trim().firstOrNull()?.uppercaseChar() }
            .joinToString("")

    /**
     * Joins trimmed, non-empty names with one space; if both are null or blank the result is an
     * empty string.
     */
    fun fullName(): String =
        listOfNotNull(firstName, lastName)
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .joinToString(" ")

    fun timerText(): String? {
        val start = startTime ?: return null
        // Elapsed seconds run to the finish time, or to now while running. A start in the future
        // gives 0 instead of a negative value.
        val seconds = Duration.between(start, finishTime ?: ZonedDateTime.now()).seconds.coerceAtLeast(0)
        // Formats as hours:minutes:seconds, so 3725 seconds gives 01:02:05; hours above 99 take
        // more digits.
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }

    /**
     * Distance scales race.distance by progress, so 5000 m at 50 gives 2500. time runs to the
     * finish or to now, and expectedTime needs both a start and an expected finish.
     */
    fun stats(): ParticipantStats {
        val start = startTime
        val expected = expectedFinishTime
        val progress = when {
            // A finish time means 100 whatever the other times are.
            finishTime != null -> 100
            // Without both times, or with an expected finish that is not after the start, there is
            // no span to divide by, so progress is 0.
            start == null || expected == null || !expected.isAfter(start) -> 0
            else -> {
                // Share of the expected span already elapsed: a start at 10:00, an expected finish
                // at 11:00 and now at 10:30 give 1800000 * 100 / 3600000 = 50. The result is
                // capped at 99 so only a finish time reaches 100, and floored at 0 before the
                // start.
                val total = Duration.between(start, expected).toMillis()
                val done = Duration.between(start, ZonedDateTime.now()).toMillis()
                (done * 100 / total).toInt().coerceIn(0, 99)
            }
        }
        // The distance covered follows the same clock as the progress.
        return ParticipantStats(
            progress,
            distance = race.distance * progress / 100,
            time = start?.let { Duration.between(it, finishTime ?: ZonedDateTime.now()) },
            expectedTime = if (start != null && expected != null) Duration.between(start, expected) else null
        )
    }

    fun directions(): ParticipantDetailBottomSheetAction = ParticipantDetailBottomSheetAction(id)
}
