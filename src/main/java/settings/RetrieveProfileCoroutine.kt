/*
 * Fetches the profile from the API, publishes whether it still awaits migration as a navigation
 * event, then runs the optional callback.
 */
package settings

import config.RemoteConfig
import util.dataOrNull
import nu.veldezo.event_core.feature.settings.SettingsViewModel
import profile.ProfileResult

suspend fun SettingsViewModel.retrieveProfile(onComplete: (() -> Unit)? = null) {
    showLoading()

    val result = profileRepository.retrieveProfileFromApi().dataOrNull()

    // If the fetch yields no data, neither navigation nor onComplete happens, but loading is still
    // hidden.
    if (result != null) {
        // With event settings enabled in remote config, a missing event settings id means pending;
        // otherwise the result subtype decides.
        val isPendingMigration = if (RemoteConfig.isEventSettingsEnabled()) {
            result.profile.eventSettings?.id == null
        } else {
            when (result) {
                is ProfileResult.PendingMigration -> true
                is ProfileResult.Migrated -> false
            }
        }

        navigationEvents.set(isPendingMigration)
        onComplete?.invoke()
    }

    hideLoading()
}
