package nu.veldezo.event_core.feature.profile.setup

/** Injects ProfileSetupGpsFragment's dependencies; the fragment component implements it. */
interface ProfileSetupGpsInjector {
    fun injectProfileSetupGps(fragment: ProfileSetupGpsFragment)
}
