package nu.veldezo.shared.data.model

data class Pagination(
    val total: Int = 0,
    @JvmField val links: Links? = null
)
