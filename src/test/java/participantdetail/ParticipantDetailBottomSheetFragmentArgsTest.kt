/*
 * Checks that the participant id survives a round trip through toBundle and fromBundle, and that
 * fromBundle refuses a bundle without the id by throwing IllegalArgumentException.
 */
package participantdetail

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParticipantDetailBottomSheetFragmentArgsTest {
    @Test
    fun `the participant id travels through the bundle`() {
        val bundle = ParticipantDetailBottomSheetFragmentArgs(42L).toBundle()

        assertEquals(42L, ParticipantDetailBottomSheetFragmentArgs.fromBundle(bundle).participantId)
    }

    @Test(expected = IllegalArgumentException::class)
    fun `a bundle without a participant id is refused`() {
        ParticipantDetailBottomSheetFragmentArgs.fromBundle(Bundle())
    }
}
