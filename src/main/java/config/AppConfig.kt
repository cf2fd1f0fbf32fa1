package config

import android.graphics.Color
import android.view.ContextThemeWrapper
import appcontext.context
import com.google.android.material.color.MaterialColors
import com.mylaps.eventapp.fivekeasd.R
import session.AppSession

/**
 * The configuration of the app as built: its name and version, and the hooks its owner calls.
 */
interface AppConfig {
    val name: String
    val version: String
    val buildNumber: Int
    val isEnabled: Boolean

    fun onStop()
    fun release()
    fun reset()

    /** The id the account service knows this app by: its application id. */
    fun appId(): String = context.packageName

    /** Reads the configuration again; a configuration fixed at construction has nothing to do. */
    fun refresh() {}

    companion object {

        /** The app's configuration, set by the Application when it starts. */
        var current: AppConfig? = null

        /** The configured app name; empty while no configuration is set. */
        val appName: String
            get() = current?.name ?: ""

        fun isLoggedIn(): Boolean = AppSession.isLoggedIn()

        /** The primary colour of the app's theme. */
        fun primaryColor(): Int = themeColor(R.attr.colorPrimary)

        /**
         * The colour the app's theme gives [attr]; black where it gives none. The application
         * context has no theme of its own, so AppTheme is applied over it.
         */
        internal fun themeColor(attr: Int): Int =
            MaterialColors.getColor(ContextThemeWrapper(context, R.style.AppTheme), attr, Color.BLACK)
    }
}
