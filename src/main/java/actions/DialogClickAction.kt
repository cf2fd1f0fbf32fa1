/*
 * Handles a dialog button press by acting on target according to kind. Kind 0 navigates the
 * participant detail sheet to profile setup, and kind 4 opens the system location settings from
 * the tracking map. Any other kind does nothing, and which button was pressed is never checked.
 */
package actions

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

class DialogClickAction(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> (target as ParticipantDetailBottomSheetFragment).navController.navigate(R.id.action_global_profileSetupFragment)
            4 -> (target as TrackingMapFragment).startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }
}
