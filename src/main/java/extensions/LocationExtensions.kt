/*
 * effectiveAccuracy floors accuracy at 20 metres (5 gives 20, 35 stays 35); toLocation copies only
 * latitude and longitude.
 */
package extensions

import android.location.Location
import com.google.android.gms.maps.model.LatLng

private const val MIN_ACCURACY = 20f

fun Location.effectiveAccuracy(): Float = maxOf(accuracy, MIN_ACCURACY)

fun LatLng.toLocation(): Location = Location("").apply {
    latitude = this@toLocation.latitude
    longitude = this@toLocation.longitude
}
