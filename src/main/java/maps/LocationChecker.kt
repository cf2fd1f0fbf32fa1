package maps

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat

/** Tells whether the device's location setting is on. */
class LocationChecker {

    fun isLocationEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return LocationManagerCompat.isLocationEnabled(manager)
    }
}
