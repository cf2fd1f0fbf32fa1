/*
 * Runs ProfileRepository and SettingsRepository against the in-process server and in-memory cache,
 * with a session signed in with a token the server knows and event 1 selected. The first test
 * walks the profile's states across events and after signing out. The second follows a settings
 * change to the server and to the local settings table, and shows that a change made only through
 * SettingsRepository stays on the device. The session is a field so a test can sign it out, and
 * tearDown clears it and the selected event.
 */
package repository

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import api.EventProfileService
import config.EventConfig
import db.EventDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import profile.ProfileResult
import session.SessionManager
import testing.TestServer
import util.dataOrNull
import util.errorOrNull

@RunWith(RobolectricTestRunner::class)
class ProfileRepositoryTest {

    private val server = TestServer()
    private val db = server.db
    /**
     * The session is kept as a field, not only as the singleton, so the test can call signOut on
     * it directly.
     */
    private val session = SessionManager(RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE))
    private val profiles = ProfileRepository(server.eventApi.create(EventProfileService::class.java), db.profileDao(), db.eventSettingsDao())

    init {
        // The account API gives out the tokens that the event API reads.
        server.server.state.list("tokens") += mutableMapOf<String, Any?>("token" to "token-1", "account_id" to 1)
        SessionManager.instance = session
        session.signIn("token-1")
        EventConfig.setEventId(1)
    }

    @After
    fun tearDown() {
        SessionManager.instance = null
        EventConfig.setEventId(EventConfig.NO_EVENT)
        db.close()
        server.stop()
    }

    @Test
    fun theProfileIsMigratedWhereItsEventSettingsHaveAnIdAndSigningOutForgetsIt() = runBlocking {
        // For event 1 the profile comes back as Migrated, and the participant in it is the
        // signed-in user.
        val result = profiles.refreshProfile().dataOrNull()
        assertTrue(result is ProfileResult.Migrated)
        assertEquals(1L, result?.profile?.participant?.id)
        assertTrue(result?.profile?.participant?.isMe() == true)
        assertEquals("Sam", valueOf(profiles.getProfile())?.firstName)

        EventConfig.setEventId(2)
        // Switching to event 2 gives PendingMigration for the same account.
        assertTrue(profiles.refreshProfile().dataOrNull() is ProfileResult.PendingMigration)

        session.signOut(false)
        // After signing out, the server answers 401 and the locally stored profile is gone.
        assertEquals(401, profiles.refreshProfile().errorOrNull()?.code)
        assertNull(valueOf(profiles.getProfile()))
    }

    @Test
    fun changedEventSettingsReachTheServerAndTheStoredSettings() = runBlocking {
        val settings = SettingsRepository(db.eventSettingsDao())

        val changed = profiles.updateEventSettings(mapOf("event_settings" to mapOf("general_updates" to false))).dataOrNull()
        // Using `?: true` makes a missing result fail the assertion instead of passing it.
        assertFalse(changed?.eventSettings?.generalUpdates ?: true)
        assertFalse(profiles.refreshProfile().dataOrNull()?.profile?.eventSettings?.generalUpdates ?: true)
        // The changed value is also written to the local settings of event 1.
        assertEquals(false, valueOf(settings.dataSource.getEventSettings(1))?.settings?.generalUpdates)

        // Offline the change stays on the device.
        settings.updateSettings(mapOf("live_tracking_updates" to false))
        assertEquals(false, valueOf(settings.dataSource.getEventSettings(1))?.settings?.liveTrackingUpdates)
        // The server still reports the old value, because SettingsRepository only wrote the local
        // table.
        assertEquals(true, profiles.refreshProfile().dataOrNull()?.profile?.eventSettings?.liveTrackingUpdates)
    }

    private fun <T> valueOf(data: LiveData<T>): T? {
        data.observeForever { }
        shadowOf(Looper.getMainLooper()).idle()
        return data.value
    }
}
