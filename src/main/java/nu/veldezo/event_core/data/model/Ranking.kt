package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/**
 * A ranking of a race, e.g. "Overall"; with usesFilters its results are loaded with the active
 * ranking filter.
 */
data class Ranking(
    @JvmField val id: Long,
    @Json(name = "race_id") @JvmField val raceId: Long,
    @Json(name = "uses_filters") @JvmField val usesFilters: Boolean = false,
    val name: String? = null
)
