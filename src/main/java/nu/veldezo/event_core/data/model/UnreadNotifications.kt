package nu.veldezo.event_core.data.model

/**
 * How many of the event's notifications are unread.
 */
data class UnreadNotifications(
    val unread: Int
)
