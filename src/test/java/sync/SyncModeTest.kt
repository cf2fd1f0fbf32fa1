package sync

import android.net.ConnectivityManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SyncModeTest {

    @Test
    fun `changes sync online while a network reaches the internet, else offline`() {
        val app = RuntimeEnvironment.getApplication()
        appcontext.context = app
        assertTrue(SyncMode.isOnline())
        assertFalse(SyncMode.isOffline())

        shadowOf(app.getSystemService(ConnectivityManager::class.java)!!).setDefaultNetworkActive(false)

        assertTrue(SyncMode.isOffline())
        assertFalse(SyncMode.isOnline())
    }
}
