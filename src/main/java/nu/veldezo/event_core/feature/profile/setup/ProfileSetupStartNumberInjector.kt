/*
 * Injection entry for ProfileSetupStartNumberFragment, called from
 * Hilt_ProfileSetupStartNumberFragment.inject.
 */
package nu.veldezo.event_core.feature.profile.setup

interface ProfileSetupStartNumberInjector {
    fun injectProfileSetupStartNumber(fragment: ProfileSetupStartNumberFragment)
}
