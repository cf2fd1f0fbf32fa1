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

    fun appId(): String = context.packageName

    fun refresh() {}

    companion object {

        var current: AppConfig? = null

        val appName: String
            get() = current?.name ?: ""

        fun isLoggedIn(): Boolean = AppSession.isLoggedIn()

        fun primaryColor(): Int = themeColor(R.attr.colorPrimary)

        /**
         * The colour the app's theme gives [attr]; black where it gives none. The application
         * context has no theme of its own, so AppTheme is applied over it.
         */
        internal fun themeColor(attr: Int): Int =
            MaterialColors.getColor(ContextThemeWrapper(context, R.style.AppTheme), attr, Color.BLACK)
    }
}
