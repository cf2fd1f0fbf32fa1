package nu.veldezo.shared.data.model

/**
 * next is the address of the next page, null on the last page.
 */
data class Links(
    @JvmField val next: String? = null
)
