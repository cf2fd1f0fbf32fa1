/*
 * Tells whether location services are switched on for the device; it does not check app
 * permission.
 */
package maps

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat

class LocationChecker {

    fun isLocationEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return LocationManagerCompat.isLocationEnabled(manager)
    }
}
