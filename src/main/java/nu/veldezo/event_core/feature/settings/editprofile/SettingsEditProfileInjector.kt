package nu.veldezo.event_core.feature.settings.editprofile

/** Injects SettingsEditProfileFragment's dependencies; the fragment component implements it. */
interface SettingsEditProfileInjector {
    fun injectSettingsEditProfile(fragment: SettingsEditProfileFragment)
}
