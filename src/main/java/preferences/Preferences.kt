package preferences

import android.content.Context
import android.content.SharedPreferences
import appcontext.context

object Preferences {

    /** The app's default preferences, the file Android names "<package>_preferences". */
    val defaultPreferences: SharedPreferences
        get() = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
}
