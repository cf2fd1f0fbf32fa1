/*
 * A borderless Material button whose text colour is set from ThemeColors.buttonTintList() in init,
 * after the superclass has applied XML attributes, so it replaces any textColor given in layout.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import theme.ThemeColors

class EventActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialButton(context, attrs, com.google.android.material.R.attr.borderlessButtonStyle) {

    init {
        setTextColor(ThemeColors.buttonTintList())
    }
}
