package nu.veldezo.event_core.data.model

/**
 * An article of an event; url is the page that shows it.
 */
data class Article(
    val id: Long,
    val title: String,
    val url: String
)
