/*
 * Injection entry for ProfileFragment, called from Hilt_ProfileFragment.inject.
 */
package nu.veldezo.event_core.feature.profile

interface ProfileInjector {
    fun injectProfile(fragment: ProfileFragment)
}
