package filter

/**
 * The filter of the events list and map; an empty filter matches every event.
 */
data class EventFilter(
    val query: String? = null
)
