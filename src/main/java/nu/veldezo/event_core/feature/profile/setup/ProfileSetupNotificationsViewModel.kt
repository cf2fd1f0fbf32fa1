/*
 * View model with no state or members of its own.
 */
package nu.veldezo.event_core.feature.profile.setup

import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ProfileSetupNotificationsViewModel @Inject constructor() : BaseViewModel()
