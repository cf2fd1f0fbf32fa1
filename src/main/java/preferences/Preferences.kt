/*
 * Opens the app's default preferences file, named as the package name plus _preferences, in
 * private mode on each access.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences
import appcontext.context

object Preferences {

    val defaultPreferences: SharedPreferences
        get() = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
}
