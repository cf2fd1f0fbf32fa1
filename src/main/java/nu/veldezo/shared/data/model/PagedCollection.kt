package nu.veldezo.shared.data.model

/**
 * One page of a list that the API returns in pages.
 */
data class PagedCollection<T>(
    val items: List<T>,
    val pagination: Pagination? = null
)
