/*
 * Checks whether fine location access is granted by comparing with PERMISSION_GRANTED; any other
 * result, such as denied, reads as false.
 */
package permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class LocationPermissions {

    companion object {
        const val PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION

        fun isGranted(context: Context): Boolean =
            ContextCompat.checkSelfPermission(context, PERMISSION) == PackageManager.PERMISSION_GRANTED
    }
}
