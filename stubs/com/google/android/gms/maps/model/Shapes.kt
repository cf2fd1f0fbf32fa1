// Stands in for the Google Maps SDK's markers and polylines (play-services-maps is not served here).
package com.google.android.gms.maps.model

class MarkerOptions {
    var position: LatLng? = null
        private set
    var title: String? = null
        private set

    fun position(latLng: LatLng) = apply { position = latLng }
    fun title(title: String?) = apply { this.title = title }
}

/** A marker as drawn on the map. */
class Marker internal constructor(options: MarkerOptions) {
    /**
     * Without a position the marker sits at 0, 0; the SDK requires a position.
     */
    var position: LatLng = options.position ?: LatLng(0.0, 0.0)
    var title: String? = options.title
}

class PolylineOptions {
    val points = ArrayList<LatLng>()
    var color: Int = 0xFF000000.toInt()
        private set
    var width: Float = 10f
        private set

    fun addAll(points: Iterable<LatLng>) = apply { this.points.addAll(points) }
    fun color(color: Int) = apply { this.color = color }
    fun width(width: Float) = apply { this.width = width }
}

/** A line as drawn on the map. */
class Polyline internal constructor(options: PolylineOptions) {
    val points: List<LatLng> = options.points.toList()
    val color: Int = options.color
}
