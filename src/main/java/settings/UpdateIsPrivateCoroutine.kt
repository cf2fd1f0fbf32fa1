/*
 * Sends the private-profile flag to the profile repository and passes the result to
 * refreshOnSignedOut, with loading shown throughout.
 */
package settings

import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.settings.SettingsViewModel

suspend fun SettingsViewModel.updateIsPrivate(enabled: Boolean) {
    showLoading()

    val result = profileRepository.updateIsPrivate(enabled)
    refreshOnSignedOut(result)

    delay(200)
    hideLoading()
}
