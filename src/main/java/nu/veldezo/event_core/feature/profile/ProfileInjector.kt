package nu.veldezo.event_core.feature.profile

/** Injects ProfileFragment's dependencies; the fragment component implements it. */
interface ProfileInjector {
    fun injectProfile(fragment: ProfileFragment)
}
