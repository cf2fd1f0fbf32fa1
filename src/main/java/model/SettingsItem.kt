/*
 * Rows of the settings list: headers, action buttons and switches, each identified by its keyword
 * action, with an optional icon.
 */
package model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsSwitchAction

sealed class SettingsItem {
    data class Header(@StringRes val titleRes: Int) : SettingsItem()

    data class Button(
        @DrawableRes val icon: Int?,
        val keyword: SettingsButtonAction
    ) : SettingsItem()

    /**
     * A Switch defaults to off with no title.
     */
    data class Switch(
        @DrawableRes val icon: Int?,
        val value: Boolean = false,
        val keyword: SettingsSwitchAction,
        val title: String? = null
    ) : SettingsItem()

    /**
     * A TopicSwitch carries its text as value and its on state as active, and neither has a
     * default.
     */
    data class TopicSwitch(
        @DrawableRes val icon: Int?,
        val value: String,
        val active: Boolean,
        val keyword: SettingsSwitchAction
    ) : SettingsItem()
}
