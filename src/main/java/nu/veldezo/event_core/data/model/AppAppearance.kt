/*
 * Appearance choices for settings: each pairs an AppCompatDelegate night-mode constant with the
 * string resource used as its label, with SYSTEM following the device setting.
 */
package nu.veldezo.event_core.data.model

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import com.mylaps.eventapp.fivekeasd.R

enum class AppAppearance(
    val setting: Int,
    @StringRes val nameRes: Int
) {
    SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, R.string.settings_appearance_system),
    LIGHT(AppCompatDelegate.MODE_NIGHT_NO, R.string.settings_appearance_light),
    DARK(AppCompatDelegate.MODE_NIGHT_YES, R.string.settings_appearance_dark)
}
