package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/**
 * Ranking tied to a race through raceId, with usesFilters defaulting to false and an optional
 * name.
 */
data class Ranking(
    @JvmField val id: Long,
    @Json(name = "race_id") @JvmField val raceId: Long,
    @Json(name = "uses_filters") @JvmField val usesFilters: Boolean = false,
    val name: String? = null
)
