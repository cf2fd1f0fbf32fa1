package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/**
 * Profile roles, mapped by Moshi from the strings participant and spectator.
 */
enum class ProfileRole {
    @Json(name = "participant") PARTICIPANT,
    @Json(name = "spectator") SPECTATOR
}
