// Stands in for the Google Maps SDK's SupportMapFragment (play-services-maps is not served here).
package com.google.android.gms.maps

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/** A map fragment that shows a plain view and hands out one [GoogleMap] once its view exists. */
class SupportMapFragment : Fragment() {

    private var map: GoogleMap? = null
    private val pending = ArrayList<OnMapReadyCallback>()

    /**
     * Draws no map, unlike the SDK's fragment: the view is just a FrameLayout in one fixed colour.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF)) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        map = GoogleMap(view)
        view.post { pending.toList().also { pending.clear() }.forEach { it.onMapReady(map!!) } }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        map = null
    }

    /** Calls [callback] on the main thread once the map is ready. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        val ready = map
        if (ready == null) pending.add(callback) else requireView().post { callback.onMapReady(ready) }
    }
}

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}
