package app.navigation.actions

import android.os.Bundle

import com.mylaps.eventapp.fivekeasd.R

import d1.w_2

data class ShortcutDetailBottomSheetAction(
    val shortcutId: Long
) : w_2 {
    override fun b(): Int = R.id.action_global_shortcutDetailBottomSheetFragment

    override fun a(): Bundle = Bundle().apply {
        // Stored under "id", not "shortcutId", so the bundle key differs from the property name.
        putLong("id", shortcutId)
    }

    override fun toString(): String = "ActionGlobalShortcutDetailBottomSheetFragment(id=$shortcutId)"
}
