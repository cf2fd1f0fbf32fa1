/*
 * Saves the general-updates preference through an endpoint chosen by sync mode, passing the result
 * to refreshOnSignedOut.
 */
package settings

import kotlinx.coroutines.delay
import network.safeCall
import nu.veldezo.event_core.feature.settings.SettingsViewModel
import sync.SyncMode

suspend fun SettingsViewModel.updateGeneralUpdates(enabled: Boolean) {
    showLoading()

    // If neither mode holds, no request is sent, yet loading still shows for 200 ms.
    when {
        SyncMode.isOffline() -> {
            val settings = mapOf("general_updates" to enabled)
            // Only this offline branch wraps the repository call in safeCall.
            val result = safeCall { settingsRepository.updateSettings(settings) }
            refreshOnSignedOut(result)
        }

        SyncMode.isOnline() -> {
            val eventSettings = mutableMapOf(Pair("general_updates", enabled))
            // The online body nests the flag, for example {event_settings: {general_updates:
            // true}}.
            val body = mapOf(Pair("event_settings", eventSettings))
            val result = profileRepository.updateEventSettings(body)
            refreshOnSignedOut(result)
        }
    }

    delay(200)
    hideLoading()
}
