/*
 * Contract the generated component implements so that the edit-profile fragment's inject() can
 * fill in its dependencies.
 */
package nu.veldezo.event_core.feature.settings.editprofile

interface SettingsEditProfileInjector {
    fun injectSettingsEditProfile(fragment: SettingsEditProfileFragment)
}
