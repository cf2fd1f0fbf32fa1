/*
 * Contract the generated component implements so that the appearance fragment's inject() can fill
 * in its dependencies.
 */
package nu.veldezo.event_core.feature.settings.appearance

interface SettingsAppearanceInjector {
    fun injectSettingsAppearance(fragment: SettingsAppearanceFragment)
}
