/*
 * Navigation to the shortcut detail bottom sheet, carrying only the shortcut id.
 */
package app.navigation.actions

import android.os.Bundle

import androidx.navigation.NavDirections

import com.mylaps.eventapp.fivekeasd.R

data class ShortcutDetailBottomSheetAction(
    val shortcutId: Long
) : NavDirections {
    override val actionId: Int = R.id.action_global_shortcutDetailBottomSheetFragment

    /**
     * The id goes under the key "id", not "shortcutId", in a Bundle built anew on each read.
     */
    override val arguments: Bundle get() = Bundle().apply {
        putLong("id", shortcutId)
    }

    override fun toString(): String = "ActionGlobalShortcutDetailBottomSheetFragment(id=$shortcutId)"
}
