package nu.veldezo.event_core.data.model

/**
 * Filter values as a key-to-value map, empty by default.
 */
data class RankingFilter(
    @JvmField val filters: Map<String, String> = emptyMap()
)
