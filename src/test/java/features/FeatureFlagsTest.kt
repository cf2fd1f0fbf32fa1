/*
 * Checks how the list of enabled features is read from and written to shared preferences, and how
 * a feature's guarded action depends on the in-memory FeatureFlags set. Robolectric supplies the
 * application, and setUp places it in appcontext before either test touches preferences.
 */
package features

import nu.veldezo.event_core.global.Feature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.FeaturePreferences
import preferences.Preferences

@RunWith(RobolectricTestRunner::class)
class FeatureFlagsTest {

    @Before
    fun setUp() {
        // Set before each test because both tests read or write preferences.
        appcontext.context = RuntimeEnvironment.getApplication()
    }

    @Test
    fun `every known feature is on until a list is stored, and unknown names read as UNKNOWN`() {
        // With nothing stored under enabled_features, the read yields all three known features in
        // this order.
        assertEquals(listOf(Feature.LIVE_TRACKING, Feature.GPS_TRACKING, Feature.RANKINGS), FeaturePreferences.getEnabledFeatures())

        // Writes the raw key directly, not through setEnabledFeatures, so that a name outside the
        // enum can be stored.
        Preferences.defaultPreferences.edit().putStringSet("enabled_features", setOf("RANKINGS", "SOMETHING_NEW")).apply()

        // Compared as sets because a string set keeps no order; SOMETHING_NEW is read as
        // Feature.UNKNOWN instead of failing.
        assertEquals(setOf(Feature.RANKINGS, Feature.UNKNOWN), FeaturePreferences.getEnabledFeatures().toSet())
    }

    @Test
    fun `a feature runs its action only while on, and the stored list comes back after a restart`() {
        // applyIfEnabled consults this mutable set, so removing or adding a feature switches it at
        // once.
        FeatureFlags.enabledFeatures.remove(Feature.GPS_TRACKING)
        var ran = false
        Feature.GPS_TRACKING.applyIfEnabled { ran = true }
        assertFalse(ran)

        FeatureFlags.enabledFeatures.add(Feature.GPS_TRACKING)
        Feature.GPS_TRACKING.applyIfEnabled { ran = true }
        assertTrue(ran)

        FeaturePreferences.setEnabledFeatures(listOf(Feature.RANKINGS))
        assertEquals(listOf(Feature.RANKINGS), FeaturePreferences.getEnabledFeatures())
    }
}
