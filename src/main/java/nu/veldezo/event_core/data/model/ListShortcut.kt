/*
 * Shortcut entry whose type string selects a navigation target.
 */
package nu.veldezo.event_core.data.model

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.navigation.actions.ShortcutDetailBottomSheetAction
import com.mylaps.eventapp.fivekeasd.R

data class ListShortcut(
    val id: Long,
    val title: String,
    val type: String
) {
    /**
     * Matches type exactly and case-sensitively. Only "custom" uses the shortcut's own id; an
     * unlisted type such as "Selfie" or "news" yields null, so callers must skip navigation then.
     */
    fun directions(): NavDirections? = when (type) {
        "custom" -> ShortcutDetailBottomSheetAction(id)
        "selfie" -> ActionOnlyNavDirections(R.id.action_global_selfie)
        "program" -> ActionOnlyNavDirections(R.id.action_global_programBottomSheetFragment)
        "contact" -> ActionOnlyNavDirections(R.id.action_global_contactFragment)
        "explore" -> ActionOnlyNavDirections(R.id.exploreFragment)
        "timetable" -> ActionOnlyNavDirections(R.id.timetableFragment)
        "countries" -> ActionOnlyNavDirections(R.id.countryListFragment)
        else -> null
    }
}
