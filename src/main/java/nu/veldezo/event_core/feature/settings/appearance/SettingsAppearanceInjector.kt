package nu.veldezo.event_core.feature.settings.appearance

/** Injects SettingsAppearanceFragment's dependencies; the fragment component implements it. */
interface SettingsAppearanceInjector {
    fun injectSettingsAppearance(fragment: SettingsAppearanceFragment)
}
