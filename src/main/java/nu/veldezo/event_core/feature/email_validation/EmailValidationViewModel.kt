/*
 * Sends the verification email again: it shows loading, runs the resend job against the repository
 * taken from the separate dependency container, and hides loading once safeCall returns.
 */
package nu.veldezo.event_core.feature.email_validation

import androidx.lifecycle.viewModelScope
import app.auth.ResendVerificationJob
import app.di.SportIdKoin
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import network.safeCall
import nu.veldezo.sportid.data.repository.SportIdRepository

@HiltViewModel
class EmailValidationViewModel @Inject constructor() : BaseViewModel() {

    fun resend(email: String) {
        showLoading()
        viewModelScope.launch {
            safeCall { ResendVerificationJob(SportIdKoin.getKoin().get<SportIdRepository>(), email)() }
            hideLoading()
        }
    }
}
