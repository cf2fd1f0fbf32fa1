package nu.veldezo.event_core.feature.profile.setup

/** Injects ProfileSetupFragment's dependencies; the fragment component implements it. */
interface ProfileSetupInjector {
    fun injectProfileSetup(fragment: ProfileSetupFragment)
}
