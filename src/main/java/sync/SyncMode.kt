package sync

import android.net.ConnectivityManager
import appcontext.context

/**
 * Whether changes can go to the server now (online) or are kept on the device (offline), by the
 * device's connection.
 */
object SyncMode {

    fun isOnline(): Boolean = context.getSystemService(ConnectivityManager::class.java)?.activeNetwork != null

    fun isOffline(): Boolean = !isOnline()
}
