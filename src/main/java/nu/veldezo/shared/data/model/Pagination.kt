package nu.veldezo.shared.data.model

/**
 * total is the number of items over all pages.
 */
data class Pagination(
    val total: Int = 0,
    @JvmField val links: Links? = null
)
