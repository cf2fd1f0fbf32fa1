package nu.veldezo.event_core.data.model

/**
 * The query parameters that narrow a ranking's results, e.g. "gender" to "female".
 */
data class RankingFilter(
    @JvmField val filters: Map<String, String> = emptyMap()
)
