package nu.veldezo.event_core.data.model

/**
 * Count of unread notifications.
 */
data class UnreadNotifications(
    val unread: Int
)
