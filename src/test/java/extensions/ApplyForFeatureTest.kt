package extensions

import android.view.View
import features.FeatureFlags
import nu.veldezo.event_core.global.Feature
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ApplyForFeatureTest {

    private lateinit var view: View

    @Before
    fun setUp() {
        appcontext.context = RuntimeEnvironment.getApplication()
        view = View(RuntimeEnvironment.getApplication())
        FeatureFlags.enabledFeatures.add(Feature.LIVE_TRACKING)
        FeatureFlags.enabledFeatures.add(Feature.RANKINGS)
    }

    @After
    fun tearDown() {
        FeatureFlags.enabledFeatures.add(Feature.LIVE_TRACKING)
        FeatureFlags.enabledFeatures.add(Feature.RANKINGS)
    }

    @Test
    fun enabledFeaturesShowTheViewAndRunTheBlock() {
        view.visibility = View.GONE
        var ran = false

        applyForFeature(view, arrayOf(Feature.LIVE_TRACKING, Feature.RANKINGS), true) { ran = true }

        assertTrue(ran)
        assertEquals(View.VISIBLE, view.visibility)
    }

    @Test
    fun oneDisabledFeatureHidesTheViewWithoutRunningTheBlock() {
        FeatureFlags.enabledFeatures.remove(Feature.RANKINGS)
        var ran = false

        applyForFeature(view, arrayOf(Feature.LIVE_TRACKING, Feature.RANKINGS), true) { ran = true }

        assertFalse(ran)
        assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun aDisabledFeatureLeavesTheViewWhenNotAskedToHide() {
        FeatureFlags.enabledFeatures.remove(Feature.LIVE_TRACKING)

        applyForFeature(view, arrayOf(Feature.LIVE_TRACKING), false) { }

        assertEquals(View.VISIBLE, view.visibility)
    }
}
