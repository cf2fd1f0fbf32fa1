/*
 * Treats the app as online whenever a default network exists, without checking whether that
 * network can reach the internet.
 */
package sync

import android.net.ConnectivityManager
import appcontext.context

object SyncMode {

    fun isOnline(): Boolean = context.getSystemService(ConnectivityManager::class.java)?.activeNetwork != null

    fun isOffline(): Boolean = !isOnline()
}
