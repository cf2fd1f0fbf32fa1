package nu.veldezo.event_core.feature.profile

/** Injects AnonymousProfileFragment's dependencies; the fragment component implements it. */
interface AnonymousProfileInjector {
    fun injectAnonymousProfile(fragment: AnonymousProfileFragment)
}
