/*
 * Describes the navigation action to the race detail screen; each read of arguments builds a new
 * Bundle holding the race id under "raceId".
 */
package tracking

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.fivekeasd.R

data class ActionTrackingMapToRaceDetail(
    val raceId: Long
) : NavDirections {
    override val actionId: Int = R.id.action_tracking_map_to_race_detail

    override val arguments: Bundle get() = Bundle().apply {
        putLong("raceId", this@ActionTrackingMapToRaceDetail.raceId)
    }
}
