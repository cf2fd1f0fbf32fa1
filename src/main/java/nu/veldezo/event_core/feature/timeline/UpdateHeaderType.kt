package nu.veldezo.event_core.feature.timeline

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.mylaps.eventapp.fivekeasd.R

enum class UpdateHeaderType(val directions: NavDirections?) {
    INFO(ActionOnlyNavDirections(R.id.action_global_shortcutListFragment)),
    PARTNERS(ActionOnlyNavDirections(R.id.action_global_sponsorListBottomSheetFragment))
}
