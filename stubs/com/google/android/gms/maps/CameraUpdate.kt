// Stands in for the Google Maps SDK's CameraUpdate and CameraUpdateFactory (play-services-maps is not served here).
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds

/** A camera move that shows [bounds]. */
class CameraUpdate internal constructor(private val bounds: LatLngBounds) {

    internal fun applyTo(current: CameraPosition) = CameraPosition(bounds.center, current.zoom)
}

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = CameraUpdate(bounds)
}
