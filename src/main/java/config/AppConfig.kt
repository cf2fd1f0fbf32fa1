/*
 * App-wide configuration contract, plus a companion that holds the active instance and resolves
 * theme colours.
 */
package config

import android.graphics.Color
import android.view.ContextThemeWrapper
import appcontext.context
import com.google.android.material.color.MaterialColors
import com.mylaps.eventapp.fivekeasd.R
import session.AppSession

interface AppConfig {
    val name: String
    val version: String
    val buildNumber: Int
    val isEnabled: Boolean

    fun onStop()
    fun release()
    fun reset()

    /**
     * The default uses the package name of the global context, so that context must be assigned
     * first.
     */
    fun appId(): String = context.packageName

    fun refresh() {}

    companion object {

        /**
         * Null until it is assigned, and appName then falls back to an empty string.
         */
        var current: AppConfig? = null

        val appName: String
            get() = current?.name ?: ""

        fun isLoggedIn(): Boolean = AppSession.isLoggedIn()

        fun primaryColor(): Int = themeColor(R.attr.colorPrimary)

        /**
         * Resolves attr against AppTheme over the global context, and returns black if the
         * attribute is not found.
         */
        internal fun themeColor(attr: Int): Int =
            MaterialColors.getColor(ContextThemeWrapper(context, R.style.AppTheme), attr, Color.BLACK)
    }
}
