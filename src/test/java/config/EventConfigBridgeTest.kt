package config

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.Preferences

@RunWith(RobolectricTestRunner::class)
class EventConfigBridgeTest {

    @Test
    fun `update configures the stored selection and reset configures no event`() {
        appcontext.context = RuntimeEnvironment.getApplication()
        val bridge = EventConfigBridge(Preferences.defaultPreferences)
        Preferences.defaultPreferences.edit().putLong("selected_event_id", 42L).apply()

        bridge.update()
        assertEquals(42L, EventConfig.eventId())

        bridge.reset()
        assertEquals(EventConfig.NO_EVENT, EventConfig.eventId())
    }
}
