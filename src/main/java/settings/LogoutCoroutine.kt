/*
 * Signs the user out: it revokes the current token remotely, then ends the local session, with
 * loading shown throughout.
 */
package settings

import app.auth.LogoutV2Job
import app.di.SportIdKoin
import network.safeCall
import nu.veldezo.event_core.feature.settings.SettingsViewModel
import session.SessionManager

suspend fun SettingsViewModel.logout() {
    showLoading()
    // safeCall contains failures of the remote logout, so the local sign-out still runs.
    SessionManager.instance?.token()?.let { safeCall { LogoutV2Job(SportIdKoin.getKoin().get(), it, "")() } }
    SessionManager.instance?.signOut(false)
    hideLoading()
}
