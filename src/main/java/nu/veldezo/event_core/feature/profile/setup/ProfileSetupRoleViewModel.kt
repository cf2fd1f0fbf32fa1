/*
 * Holds the injected ProfileRepository and adds no state or methods.
 */
package nu.veldezo.event_core.feature.profile.setup

import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import repository.ProfileRepository

@HiltViewModel
class ProfileSetupRoleViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
) : BaseViewModel()
