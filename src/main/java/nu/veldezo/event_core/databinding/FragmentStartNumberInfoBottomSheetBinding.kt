/*
 * Binds the start-number info bottom sheet's close button. Unlike most bindings here, inflate
 * always inflates without attaching, so bind receives the new sheet view itself. The view is then
 * added with addView when attachToParent is true and parent is non-null; with a null parent
 * nothing is attached.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.mylaps.eventapp.fivekeasd.R

class FragmentStartNumberInfoBottomSheetBinding(
    val root: View,
    @JvmField val closeButton: Button,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentStartNumberInfoBottomSheetBinding(
            view,
            requiredView(view, R.id.close_button),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.fragment_start_number_info_bottom_sheet, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
