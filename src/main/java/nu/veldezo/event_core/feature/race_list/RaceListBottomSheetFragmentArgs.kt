/*
 * Navigation arguments for the race list sheet; fromBundle reads activeRaceId and falls back to -1
 * when the key is absent.
 */
package nu.veldezo.event_core.feature.race_list

import android.os.Bundle
import androidx.navigation.NavArgs

data class RaceListBottomSheetFragmentArgs(@JvmField val activeRaceId: Long = -1L) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = RaceListBottomSheetFragmentArgs(bundle.getLong("activeRaceId", -1L))
    }
}
