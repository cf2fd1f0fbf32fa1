/*
 * Text input that shows the theme's success color while validated is true and its inflated colors
 * otherwise.
 */
package nu.veldezo.event_core.feature.profile.start_number

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import theme.ThemeColors

class StartNumberInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs) {

    /**
     * Read at construction, after the XML attributes have been applied, so setting validated to
     * false restores them.
     */
    private val defaultColors = textColors

    var validated = false
        set(value) {
            field = value
            setTextColor(if (value) ThemeColors.success() else defaultColors)
        }

    fun clear() {
        text?.clear()
    }
}
