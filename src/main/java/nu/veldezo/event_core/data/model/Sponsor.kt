package nu.veldezo.event_core.data.model

/**
 * Sponsor with id, name and optional url.
 */
data class Sponsor(
    val id: Long,
    val name: String,
    val url: String?
)
