package gd

import android.content.res.ColorStateList
import appcontext.context
import theme.ThemeColors

/** The product flavor the app was built as, known by its application id. */
object FlavorConfig {

    /** True for the Veldezo app itself, whose id is in the nu.veldezo namespace. */
    fun isVeldezo(): Boolean = context.packageName.startsWith("nu.veldezo.")

    fun primaryColorStateList(): ColorStateList = ThemeColors.tintList()
}
