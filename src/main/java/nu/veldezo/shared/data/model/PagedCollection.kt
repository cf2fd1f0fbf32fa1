package nu.veldezo.shared.data.model

data class PagedCollection<T>(
    val items: List<T>,
    val pagination: Pagination? = null
)
