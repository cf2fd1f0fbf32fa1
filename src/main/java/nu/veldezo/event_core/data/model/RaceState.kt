package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/**
 * Race phases mapped by Moshi from before, during and after; Race.getRaceState can override the
 * server value.
 */
enum class RaceState {
    @Json(name = "before") BEFORE,
    @Json(name = "during") DURING,
    @Json(name = "after") AFTER
}
