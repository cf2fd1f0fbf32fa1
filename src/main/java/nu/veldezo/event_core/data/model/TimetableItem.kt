package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import java.time.ZonedDateTime

/**
 * Timetable entry with title, start time mapped from start_time, and optional location.
 */
data class TimetableItem(
    val id: Long,
    val title: String,
    @Json(name = "start_time") val startTime: ZonedDateTime,
    val location: String?
)
