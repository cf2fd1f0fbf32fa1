package nu.veldezo.event_core.feature.settings.feature

/** Injects SettingsFeaturesFragment's dependencies; the fragment component implements it. */
interface SettingsFeaturesInjector {
    fun injectSettingsFeatures(fragment: SettingsFeaturesFragment)
}
