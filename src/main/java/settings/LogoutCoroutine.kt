package settings

import nu.veldezo.event_core.feature.settings.SettingsViewModel
import session.SessionManager

suspend fun SettingsViewModel.logout() {
    showLoading()
    // With no session instance, sign-out is skipped; loading still shows and hides.
    SessionManager.instance?.signOut(false)
    hideLoading()
}
