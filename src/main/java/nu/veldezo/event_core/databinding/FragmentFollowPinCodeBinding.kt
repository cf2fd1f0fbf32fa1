/*
 * Binds the PIN-entry screen and nests a second binding for the indicator row. bind finds the
 * indicator child and wraps it with ViewPinIndicatorBinding.bind, then finds the text input. The
 * indicator binding can also be used on its own through its own inflate.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import com.mylaps.eventapp.fivekeasd.R

class FragmentFollowPinCodeBinding(
    val root: View,
    @JvmField val pinIndicator: ViewPinIndicatorBinding,
    @JvmField val pinInput: EditText,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentFollowPinCodeBinding(
            view,
            ViewPinIndicatorBinding.bind(requiredView(view, R.id.pin_indicator)),
            requiredView(view, R.id.pin_input),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_follow_pin_code, parent, attachToParent))
    }
}

/**
 * root and container are the same object. bind casts the given view to LinearLayout, so any other
 * view type fails the cast there.
 */
class ViewPinIndicatorBinding(val root: LinearLayout, @JvmField val container: LinearLayout) {
    companion object {
        @JvmStatic
        fun bind(view: View) = ViewPinIndicatorBinding(view as LinearLayout, view)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.view_pin_indicator, parent, attachToParent))
    }
}
