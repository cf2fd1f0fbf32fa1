package nu.veldezo.event_core.data.model

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.navigation.actions.ShortcutDetailBottomSheetAction
import com.mylaps.eventapp.fivekeasd.R

/**
 * A shortcut of the timeline; type says what it opens: "custom" its own page, or the selfie,
 * program or contact screen.
 */
data class ListShortcut(
    val id: Long,
    val title: String,
    val type: String
) {
    /**
     * The screen this shortcut opens, or null for a type the app does not know.
     */
    fun directions(): NavDirections? = when (type) {
        "custom" -> ShortcutDetailBottomSheetAction(id)
        "selfie" -> ActionOnlyNavDirections(R.id.action_global_selfie)
        "program" -> ActionOnlyNavDirections(R.id.action_global_programBottomSheetFragment)
        "contact" -> ActionOnlyNavDirections(R.id.action_global_contactFragment)
        else -> null
    }
}
