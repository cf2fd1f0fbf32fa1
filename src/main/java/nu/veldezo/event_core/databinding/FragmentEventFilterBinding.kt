/*
 * Binding for the event filter screen: a query input, apply and reset views, and an upcoming
 * checkbox, all looked up by id. inflate passes attachToParent straight to LayoutInflater.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import com.mylaps.eventapp.fivekeasd.R

class FragmentEventFilterBinding(
    val root: View,
    @JvmField val queryInput: EditText,
    @JvmField val applyButton: View,
    @JvmField val resetButton: View,
    @JvmField val upcomingCheck: CheckBox,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentEventFilterBinding(
            view, requiredView(view, R.id.query_input), requiredView(view, R.id.apply_button), requiredView(view, R.id.reset_button),
            requiredView(view, R.id.upcoming_check),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_event_filter, parent, attachToParent))
    }
}
