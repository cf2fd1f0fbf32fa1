// Stands in for the Google Maps SDK's LatLng (play-services-maps is not served here).
package com.google.android.gms.maps.model

/**
 * A point in degrees; the fields are public, as in the SDK.
 */
data class LatLng(
    @JvmField val latitude: Double,
    @JvmField val longitude: Double
)
