package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/**
 * Start timing types, mapped by Moshi from guntime and chiptime.
 */
enum class RaceStartType {
    @Json(name = "guntime") GUNTIME,
    @Json(name = "chiptime") CHIPTIME
}
