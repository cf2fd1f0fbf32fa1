package nu.veldezo.event_core.feature.profile.setup

/** Injects ProfileSetupStartNumberFragment's dependencies; the fragment component implements it. */
interface ProfileSetupStartNumberInjector {
    fun injectProfileSetupStartNumber(fragment: ProfileSetupStartNumberFragment)
}
