/*
 * Event as read via Moshi: @Json names map snake_case keys onto the fields, and every field except
 * id is optional with a null default. @JvmField exposes fields directly to Java callers, and the
 * nested Country holds only a country code.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

data class Event(
    @JvmField val id: Long,
    val sport: Sport? = null,
    val countries: List<Country>? = null,
    @Json(name = "timeline_image") @JvmField val timelineImage: String? = null,
    @Json(name = "timeline_title") @JvmField val timelineTitle: String? = null,
    @Json(name = "timeline_description") @JvmField val timelineDescription: String? = null,
    @Json(name = "tracking_image") @JvmField val trackingImage: String? = null,
    @Json(name = "tracking_title") @JvmField val trackingTitle: String? = null,
    @Json(name = "tracking_description") @JvmField val trackingDescription: String? = null,
    val name: String? = null
) {
    data class Country(
        @Json(name = "country_code") val countryCode: String?
    )
}
