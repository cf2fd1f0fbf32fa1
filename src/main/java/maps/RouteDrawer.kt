/*
 * Draws routes as polylines and locations as markers on a map, then fits the camera around all of
 * them.
 */
package maps

import android.content.Context
import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import theme.ThemeColors

object RouteDrawer {

    @JvmStatic
    fun draw(
        context: Context,
        map: GoogleMap,
        locations: List<LatLng>,
        routes: List<List<LatLng>>,
        frame: View,
        animate: Boolean,
        color: Int?
    ) {
        // clear removes everything on the map, including anything added elsewhere.
        map.clear()
        // Four density-independent pixels, for example 11 px at density 2.75.
        val lineWidth = 4 * context.resources.displayMetrics.density
        routes.forEach { route ->
            map.addPolyline(PolylineOptions().addAll(route).color(color ?: ThemeColors.primary()).width(lineWidth))
        }
        locations.forEach { map.addMarker(MarkerOptions().position(it)) }

        val points = routes.flatten() + locations
        // With no points the camera stays where it is, because an empty bounds builder cannot
        // build.
        if (points.isEmpty()) return
        val bounds = LatLngBounds.Builder().apply { points.forEach { include(it) } }.build()
        // Padding is a tenth of the frame's shorter side, so a 1080 by 1920 frame gives 108 px.
        val update = CameraUpdateFactory.newLatLngBounds(bounds, minOf(frame.width, frame.height) / 10)
        if (animate) map.animateCamera(update) else map.moveCamera(update)
    }
}
