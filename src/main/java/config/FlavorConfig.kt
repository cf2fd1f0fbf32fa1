/*
 * Flavour check based on the package name, plus the theme tint list.
 */
package config

import android.content.res.ColorStateList
import appcontext.context
import theme.ThemeColors

object FlavorConfig {

    /**
     * True only when the package name starts with the given prefix, including its trailing dot.
     */
    fun isVeldezo(): Boolean = context.packageName.startsWith("nu.veldezo.")

    fun primaryColorStateList(): ColorStateList = ThemeColors.tintList()
}
