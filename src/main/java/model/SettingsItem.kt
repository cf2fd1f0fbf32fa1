package model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsSwitchAction

/**
 * A row of the settings list.
 */
sealed class SettingsItem {
    data class Header(@StringRes val titleRes: Int) : SettingsItem()

    data class Button(
        @DrawableRes val icon: Int?,
        val keyword: SettingsButtonAction
    ) : SettingsItem()

    /**
     * title, when given, replaces the text the keyword stands for.
     */
    data class Switch(
        @DrawableRes val icon: Int?,
        val value: Boolean = false,
        val keyword: SettingsSwitchAction,
        val title: String? = null
    ) : SettingsItem()

    /**
     * A switch for the notification topic value.
     */
    data class TopicSwitch(
        @DrawableRes val icon: Int?,
        val value: String,
        val active: Boolean,
        val keyword: SettingsSwitchAction
    ) : SettingsItem()
}
