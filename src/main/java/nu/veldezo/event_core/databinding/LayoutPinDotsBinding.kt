/*
 * Wraps the PIN dot row by casting the given view to LinearLayout; any other type throws
 * ClassCastException.
 */
package nu.veldezo.event_core.databinding

import android.view.View
import android.widget.LinearLayout

class LayoutPinDotsBinding(val root: LinearLayout) {
    companion object {
        @JvmStatic
        fun bind(view: View) = LayoutPinDotsBinding(view as LinearLayout)
    }
}
