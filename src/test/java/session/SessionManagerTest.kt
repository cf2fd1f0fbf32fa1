package session

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.Preferences

@RunWith(RobolectricTestRunner::class)
class SessionManagerTest {

    @Before
    fun setUp() {
        appcontext.context = RuntimeEnvironment.getApplication()
    }

    @After
    fun tearDown() {
        SessionManager.instance = null
    }

    @Test
    fun `the app is logged in from sign-in until sign-out`() {
        assertFalse(AppSession.isLoggedIn())
        SessionManager.instance = SessionManager(Preferences.defaultPreferences)
        assertFalse(AppSession.isLoggedIn())

        SessionManager.instance!!.signIn("token")
        assertTrue(AppSession.isLoggedIn())

        SessionManager.instance!!.signOut(false)
        assertFalse(AppSession.isLoggedIn())
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun `signing out with restart starts the launcher screen again`() {
        val manager = SessionManager(Preferences.defaultPreferences)
        manager.signIn("token")

        manager.signOut(true)

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("nu.veldezo.event_core.feature.splash.SplashActivity", started.component?.className)
        assertFalse(manager.isLoggedIn())
    }
}
