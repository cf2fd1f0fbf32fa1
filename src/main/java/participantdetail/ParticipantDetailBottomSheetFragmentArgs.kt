/*
 * Carries the required participant id to the detail sheet: toBundle writes it under
 * "participantId" and fromBundle reads it back, so both sides must use the same key.
 */
package participantdetail

import android.os.Bundle

import androidx.navigation.NavArgs

data class ParticipantDetailBottomSheetFragmentArgs(
    val participantId: Long,
) : NavArgs {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putLong("participantId", this.participantId)
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ParticipantDetailBottomSheetFragmentArgs {
            bundle.classLoader = ParticipantDetailBottomSheetFragmentArgs::class.java.classLoader
            val participantId: Long
            // A missing key throws instead of falling back, because getLong alone would silently
            // return 0 and open the sheet for a wrong participant.
            if (bundle.containsKey("participantId")) {
                participantId = bundle.getLong("participantId")
            } else {
                throw IllegalArgumentException("Required argument \"participantId\" is missing and does not have an android:defaultValue")
            }
            return ParticipantDetailBottomSheetFragmentArgs(participantId)
        }
    }
}
