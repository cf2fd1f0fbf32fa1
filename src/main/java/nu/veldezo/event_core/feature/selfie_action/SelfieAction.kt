/*
 * Defines the three actions shown for a selfie, each with an icon and title resource; declaration
 * order is the order listed in the sheet.
 */
package nu.veldezo.event_core.feature.selfie_action

import com.mylaps.eventapp.fivekeasd.R

enum class SelfieAction(val iconRes: Int, val titleRes: Int) {
    SHARE(R.drawable.ic_participants, R.string.selfie_action_share),
    REMOVE(R.drawable.ic_trash, R.string.selfie_action_remove),
    NEW(R.drawable.ic_camera, R.string.selfie_action_new_selfie),
}
