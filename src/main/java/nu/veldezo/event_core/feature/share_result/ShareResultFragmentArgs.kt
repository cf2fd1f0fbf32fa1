/*
 * Reads the share-result screen's navigation argument from a Bundle. fromBundle throws
 * IllegalArgumentException when participantId is absent, instead of letting getLong default it to
 * 0.
 */
package nu.veldezo.event_core.feature.share_result

import android.os.Bundle
import androidx.navigation.NavArgs

data class ShareResultFragmentArgs(val participantId: Long) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShareResultFragmentArgs {
            require(bundle.containsKey("participantId")) { "Required argument \"participantId\" is missing" }
            return ShareResultFragmentArgs(bundle.getLong("participantId"))
        }
    }
}
