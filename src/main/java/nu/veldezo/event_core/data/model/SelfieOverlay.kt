package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/**
 * Selfie overlay with optional name and image url; showBib defaults to false.
 */
data class SelfieOverlay(
    val name: String?,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "show_bib") val showBib: Boolean = false
)
