/*
 * Injection entry for AnonymousProfileFragment, called from Hilt_AnonymousProfileFragment.inject.
 */
package nu.veldezo.event_core.feature.profile

interface AnonymousProfileInjector {
    fun injectAnonymousProfile(fragment: AnonymousProfileFragment)
}
