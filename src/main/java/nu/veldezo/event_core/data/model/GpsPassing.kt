package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import java.time.ZonedDateTime

/**
 * A passing of a timing loop found from the phone's GPS, as sent to the API.
 */
data class GpsPassing(
    @Json(name = "timing_loop_id") val timingLoopId: Long,
    @Json(name = "participant_id") val participantId: Long,
    val time: ZonedDateTime
)
