package theme

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import appcontext.context
import com.mylaps.eventapp.fivekeasd.R
import config.EventConfig

/**
 * Theme colour helpers built from the event's configured colours and app colour resources. Every
 * call builds a fresh ColorStateList, so a change in the configured colour shows up on the next
 * call.
 */
object ThemeColors {

    // Material's opacity for disabled content: 38%.
    private const val DISABLED_ALPHA = 97

    fun primary(): Int = EventConfig.primaryColor()

    fun tintList(): ColorStateList = ColorStateList.valueOf(primary())

    fun progressTintList(): ColorStateList = ColorStateList.valueOf(EventConfig.progressColor())

    /**
     * The first matching state wins, so disabled buttons get the faded primary colour, and the
     * empty state set catches every other state.
     */
    fun buttonTintList(): ColorStateList = ColorStateList(
        arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
        intArrayOf(ColorUtils.setAlphaComponent(primary(), DISABLED_ALPHA), primary()),
    )

    /**
     * Resolved on every call through the application context, so the colour follows the current
     * configuration.
     */
    fun success(): ColorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.success))

    fun warning(): ColorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.warning))
}
