/*
 * Article with id, title and url.
 */
package nu.veldezo.event_core.data.model

data class Article(
    val id: Long,
    val title: String,
    val url: String
)
