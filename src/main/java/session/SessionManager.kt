/*
 * Keeps the login token in SharedPreferences. Being logged in means only that a token is stored.
 * Signing out can also relaunch the app from its launcher entry.
 */
package session

import android.content.Intent
import android.content.SharedPreferences
import appcontext.context

class SessionManager(private val preferences: SharedPreferences) {

    fun isLoggedIn(): Boolean = token() != null

    fun token(): String? = preferences.getString(KEY_TOKEN, null)

    fun signIn(token: String) {
        // apply() writes to disk in the background, but token() sees the new value at once.
        preferences.edit().putString(KEY_TOKEN, token).apply()
    }

    fun signOut(restart: Boolean) {
        preferences.edit().remove(KEY_TOKEN).apply()
        if (restart) {
            // With no launch intent the token is still removed, but no restart happens.
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
            // NEW_TASK is needed to start from a non-activity context, and CLEAR_TASK drops the
            // existing activity stack.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(launch)
        }
    }

    companion object {
        private const val KEY_TOKEN = "session_token"

        /**
         * Process-wide instance read by AppSession; until it is set, everyone sees logged out.
         */
        var instance: SessionManager? = null
    }
}
