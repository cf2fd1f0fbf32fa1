package nu.veldezo.event_core.feature.email_validation

import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The email validation screen; its loader follows [loading]. */
@HiltViewModel
class EmailValidationViewModel @Inject constructor() : BaseViewModel()
