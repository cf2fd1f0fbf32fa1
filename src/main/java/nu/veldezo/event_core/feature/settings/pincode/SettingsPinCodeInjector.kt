/*
 * Contract the generated component implements so that the pin code fragment's inject() can fill in
 * its dependencies.
 */
package nu.veldezo.event_core.feature.settings.pincode

interface SettingsPinCodeInjector {
    fun injectSettingsPinCode(fragment: SettingsPinCodeFragment)
}
