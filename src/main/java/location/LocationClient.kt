/*
 * LiveData of GPS fixes that listens only while it has active observers, starting updates in
 * onActive and removing them in onInactive.
 */
package location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.LiveData
import permissions.LocationPermissions

class LocationClient(context: Context) : LiveData<Location>() {

    private val appContext = context.applicationContext
    private val manager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listener = LocationListener { value = it }

    @SuppressLint("MissingPermission")
    override fun onActive() {
        // Without permission nothing is registered; a later grant takes effect on the next
        // activation.
        if (!LocationPermissions.isGranted(appContext)) return
        // The last known fix is emitted first, so observers get a value before the first update
        // arrives.
        manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { value = it }
        // Delivery on the main looper keeps the listener's setValue on the main thread; updates
        // come at most every 5 seconds, with no distance threshold.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, UPDATE_INTERVAL_MS, 0f, listener, Looper.getMainLooper())
    }

    override fun onInactive() {
        manager.removeUpdates(listener)
    }

    private companion object {
        const val UPDATE_INTERVAL_MS = 5000L
    }
}
