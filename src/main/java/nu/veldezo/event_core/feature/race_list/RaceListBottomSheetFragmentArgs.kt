package nu.veldezo.event_core.feature.race_list

import android.os.Bundle
import androidx.navigation.NavArgs

/** The race list's argument: the race shown now, -1 for none. */
data class RaceListBottomSheetFragmentArgs(@JvmField val activeRaceId: Long = -1L) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = RaceListBottomSheetFragmentArgs(bundle.getLong("activeRaceId", -1L))
    }
}
