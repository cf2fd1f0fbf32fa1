// Stands in for the Google Maps SDK's GoogleMap and UiSettings (play-services-maps is not served here).
package com.google.android.gms.maps

import android.view.View
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

/**
 * A map that draws nothing but keeps what is put on it: [markers], [polylines] and the camera, so
 * that the screens' drawing can be read back.
 */
class GoogleMap internal constructor(private val view: View) {

    val markers = ArrayList<Marker>()
    val polylines = ArrayList<Polyline>()

    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f)
        private set

    val uiSettings = UiSettings()

    internal var markerClickListener: OnMarkerClickListener? = null

    fun addMarker(options: MarkerOptions): Marker = Marker(options).also { markers.add(it) }

    fun addPolyline(options: PolylineOptions): Polyline = Polyline(options).also { polylines.add(it) }

    /** Removes every marker and line. */
    fun clear() {
        markers.clear()
        polylines.clear()
    }

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.applyTo(cameraPosition)
    }

    /**
     * Jumps at once, without the animation the Maps SDK runs.
     */
    fun animateCamera(update: CameraUpdate) = moveCamera(update)

    /** The stand-in has no tiles to load: the map counts as loaded once its view is laid out. */
    fun setOnMapLoadedCallback(callback: OnMapLoadedCallback?) {
        // The callback is posted to the view instead of waiting for tiles to load.
        if (callback != null) view.post { callback.onMapLoaded() }
    }

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        markerClickListener = listener
    }

    /**
     * The listener is dropped and never called, unlike the Maps SDK.
     */
    fun setOnMyLocationButtonClickListener(listener: OnMyLocationButtonClickListener?) = Unit

    fun interface OnMapLoadedCallback {
        fun onMapLoaded()
    }

    fun interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    fun interface OnMyLocationButtonClickListener {
        fun onMyLocationButtonClick(): Boolean
    }
}

/** The map's gesture and toolbar switches. */
class UiSettings internal constructor() {
    var isMapToolbarEnabled = true

    private var gestures = true

    fun setAllGesturesEnabled(enabled: Boolean) {
        gestures = enabled
    }

    fun isScrollGesturesEnabled(): Boolean = gestures
}
