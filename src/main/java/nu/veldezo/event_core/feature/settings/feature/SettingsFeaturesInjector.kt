/*
 * Contract the generated component implements so that the features settings fragment's inject()
 * can fill in its dependencies.
 */
package nu.veldezo.event_core.feature.settings.feature

interface SettingsFeaturesInjector {
    fun injectSettingsFeatures(fragment: SettingsFeaturesFragment)
}
