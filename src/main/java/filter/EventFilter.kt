package filter

data class EventFilter(
    val query: String? = null
)
