package nu.veldezo.event_core.data.model

/**
 * Button rows of the settings screen, from registering and logging in through to about.
 */
enum class SettingsButtonAction {
    REGISTER,
    LOG_IN,
    EDIT_PROFILE,
    LOG_OUT,
    APPEARANCE,
    UNITS,
    PRIVACY_POLICY,
    FEEDBACK,
    TERMS_OF_USE,
    ABOUT
}
