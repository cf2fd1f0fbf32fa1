/*
 * Binds the start-number bottom sheet and nests a second binding for its input block. bind finds
 * that child and wraps it with LayoutStartNumberInputBinding.bind, alongside a title and connect
 * and disconnect buttons.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.mylaps.eventapp.fivekeasd.R

class FragmentProfileStartNumberBottomSheetBinding(
    val root: View,
    @JvmField val title: TextView,
    @JvmField val startNumberLayout: LayoutStartNumberInputBinding,
    @JvmField val connectButton: Button,
    @JvmField val disconnectButton: Button,
) {
    companion object {
        /**
         * Arguments are evaluated left to right, so the nested bind runs after the title lookup
         * and before the buttons are looked up.
         */
        @JvmStatic
        fun bind(view: View) = FragmentProfileStartNumberBottomSheetBinding(
            view,
            requiredView(view, R.id.title),
            LayoutStartNumberInputBinding.bind(requiredView(view, R.id.start_number_layout)),
            requiredView(view, R.id.connect_button),
            requiredView(view, R.id.disconnect_button),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.fragment_profile_start_number_bottom_sheet, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
