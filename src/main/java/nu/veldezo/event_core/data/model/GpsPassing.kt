/*
 * A participant crossing a timing loop at a given time, with Moshi mapping the snake_case id keys.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import java.time.ZonedDateTime

data class GpsPassing(
    @Json(name = "timing_loop_id") val timingLoopId: Long,
    @Json(name = "participant_id") val participantId: Long,
    val time: ZonedDateTime
)
