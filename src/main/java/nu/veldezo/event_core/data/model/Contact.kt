package nu.veldezo.event_core.data.model

/**
 * A way to reach the organisers of an event.
 */
data class Contact(
    val id: Long,
    val name: String,
    val email: String?,
    val phone: String?
)
