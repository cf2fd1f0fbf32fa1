package nu.veldezo.event_core.databinding

import android.view.View
import android.widget.LinearLayout

/** The row of pin-code dots; each child is one dot. */
class LayoutPinDotsBinding(val root: LinearLayout) {
    companion object {
        @JvmStatic
        fun bind(view: View) = LayoutPinDotsBinding(view as LinearLayout)
    }
}
