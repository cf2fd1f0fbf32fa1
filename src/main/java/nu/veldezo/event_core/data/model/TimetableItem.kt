package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import java.time.ZonedDateTime

/**
 * An entry of an event's programme: what happens when, and where.
 */
data class TimetableItem(
    val id: Long,
    val title: String,
    @Json(name = "start_time") val startTime: ZonedDateTime,
    val location: String?
)
