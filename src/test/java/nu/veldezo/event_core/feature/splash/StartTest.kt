/*
 * Drives SplashActivity with launcher intents against a TestServer and checks what start it hands
 * to MainActivity. Each test builds the splash and waits until it has started its next activity.
 * It then reads the StartupState parcelled under "extra_startup_state" and the stored
 * "selected_event_id". With a deep link the event comes from the link's query; without one, the
 * outcome depends on how many events the server lists, which one test trims before the splash is
 * built.
 */
package nu.veldezo.event_core.feature.splash

import android.content.Intent
import android.net.Uri
import androidx.core.content.IntentCompat
import nu.veldezo.event_core.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preferences.Preferences
import testing.TestServer
import testing.idleUntil

/** S1 and S2: the launcher resolves the start and the main shell shows the chosen event. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * A new server is created with each test instance and stopped in stop() after each test.
     */
    private val server = TestServer()

    @After
    fun stop() = server.stop()

    @Test
    fun `a deep-linked event is saved and opened in the main shell`() {
        // The event_id query parameter picks the event, so 2 must show up in both the startup
        // state and the preference below.
        val launch = Intent(Intent.ACTION_MAIN, Uri.parse("app://open?event_id=2"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()

        // nextStartedActivity stays null until the splash has resolved the start, so idleUntil
        // keeps idling until it is non-null.
        val next = idleUntil { shadowOf(splash).nextStartedActivity }!!

        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals(StartupState.EventApp(2), IntentCompat.getParcelableExtra(next, "extra_startup_state", StartupState::class.java))
        // The default of -1 makes a missing preference fail the assert instead of matching by
        // chance.
        assertEquals(2L, Preferences.defaultPreferences.getLong("selected_event_id", -1))

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // The title reads "Event App" before the event loads, so the wait skips that value and
        // returns the loaded event's name.
        assertEquals("Lakeside Triathlon", idleUntil { main.title?.toString()?.takeIf { it != "Event App" } })
    }

    @Test
    fun `with no event chosen and several events the start falls back to the event choice`() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()

        val next = idleUntil { shadowOf(splash).nextStartedActivity }!!

        assertEquals(StartupState.Fallback, IntentCompat.getParcelableExtra(next, "extra_startup_state", StartupState::class.java))
    }

    @Test
    fun `with no event chosen and one event the start opens and keeps it`() {
        // Event 1 is removed before the splash is built, so the start sees event 2 alone and
        // should open and save it.
        server.server.state.list("events").removeAll { (it["id"] as Number).toLong() == 1L }
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()

        val next = idleUntil { shadowOf(splash).nextStartedActivity }!!

        assertEquals(StartupState.EventApp(2), IntentCompat.getParcelableExtra(next, "extra_startup_state", StartupState::class.java))
        assertEquals(2L, Preferences.defaultPreferences.getLong("selected_event_id", -1))
    }
}
