/*
 * Injection entry for ProfileSetupGpsFragment, called from Hilt_ProfileSetupGpsFragment.inject.
 */
package nu.veldezo.event_core.feature.profile.setup

interface ProfileSetupGpsInjector {
    fun injectProfileSetupGps(fragment: ProfileSetupGpsFragment)
}
