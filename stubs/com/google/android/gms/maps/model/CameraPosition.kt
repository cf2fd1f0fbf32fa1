// Stands in for the Google Maps SDK's CameraPosition (play-services-maps is not served here).
package com.google.android.gms.maps.model

/** Where the camera looks; the fields are public, as in the SDK. */
data class CameraPosition(
    @JvmField val target: LatLng,
    @JvmField val zoom: Float
)
