package nu.veldezo.event_core.feature.settings.pincode

/** Injects SettingsPinCodeFragment's dependencies; the fragment component implements it. */
interface SettingsPinCodeInjector {
    fun injectSettingsPinCode(fragment: SettingsPinCodeFragment)
}
