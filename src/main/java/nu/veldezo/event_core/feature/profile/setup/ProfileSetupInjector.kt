/*
 * Injection entry for ProfileSetupFragment, called from Hilt_ProfileSetupFragment.inject.
 */
package nu.veldezo.event_core.feature.profile.setup

interface ProfileSetupInjector {
    fun injectProfileSetup(fragment: ProfileSetupFragment)
}
