package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/**
 * A graphic laid over a selfie; with showBib the participant's bib is drawn on it too.
 */
data class SelfieOverlay(
    val name: String?,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "show_bib") val showBib: Boolean = false
)
