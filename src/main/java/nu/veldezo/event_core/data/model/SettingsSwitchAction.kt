package nu.veldezo.event_core.data.model

/**
 * Settings toggles: newsletter, general updates, private account and GPS use.
 */
enum class SettingsSwitchAction {
    NEWSLETTER,
    GENERAL_UPDATES,
    PRIVATE_ACCOUNT,
    USE_GPS
}
