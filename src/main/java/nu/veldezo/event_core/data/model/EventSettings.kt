/*
 * Per-event user settings read via Moshi with snake_case keys; flags default to false, gpsLabel to
 * an empty string, and id and startNumber to null.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

data class EventSettings(
    val id: Long? = null,
    @Json(name = "start_number") @JvmField val startNumber: String? = null,
    @Json(name = "gps_label") val gpsLabel: String = "",
    val newsletter: Boolean = false,
    @Json(name = "general_updates") val generalUpdates: Boolean = false,
    @Json(name = "live_tracking_updates") val liveTrackingUpdates: Boolean = false
)
