package nu.veldezo.event_core.data.model

import java.time.ZonedDateTime

/**
 * Notification with title, body and date; read defaults to false.
 */
data class Notification(
    val id: Long,
    val title: String,
    val body: String,
    val date: ZonedDateTime,
    val read: Boolean = false
)
