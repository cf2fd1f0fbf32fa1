/*
 * Tests that effectiveAccuracy never goes below 20 and passes larger values through unchanged.
 */
package extensions

import android.location.Location
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocationExtensionsTest {
    /**
     * A null accuracy leaves the Location without an accuracy set.
     */
    private fun location(accuracy: Float?) = Location("gps").apply { accuracy?.let { this.accuracy = it } }

    @Test
    fun effectiveAccuracyIsAtLeastTwentyMetres() {
        assertEquals(20f, location(5f).effectiveAccuracy(), 0f)
        // With no accuracy set, the result still comes out at the 20 floor.
        assertEquals(20f, location(null).effectiveAccuracy(), 0f)
        // A delta of 0f makes these exact comparisons.
        assertEquals(400f, location(400f).effectiveAccuracy(), 0f)
    }
}
