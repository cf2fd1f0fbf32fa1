/*
 * Binds the PIN-code settings screen: a close control, a status text, a loading overlay with its
 * indicator, and two nested bindings for the dot row and the keypad. The nested bindings are built
 * inside bind from the views at indicator and keyboard, so they exist as soon as this binding
 * does.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.mylaps.eventapp.fivekeasd.R

class FragmentSettingsPinCodeBinding(
    val root: View,
    @JvmField val close: View,
    @JvmField val status: TextView,
    @JvmField val indicator: LayoutPinDotsBinding,
    @JvmField val keyboard: LayoutPinKeyboardBinding,
    @JvmField val loadingOverlay: View,
    @JvmField val loadingIndicator: ProgressBar,
) {
    companion object {
        /**
         * LayoutPinDotsBinding.bind casts its view to LinearLayout, and
         * LayoutPinKeyboardBinding.bind casts its view to GridLayout. The views at these ids must
         * have those types, or binding throws ClassCastException.
         */
        @JvmStatic
        fun bind(view: View) = FragmentSettingsPinCodeBinding(
            view, requiredView(view, R.id.close), requiredView(view, R.id.status),
            LayoutPinDotsBinding.bind(requiredView(view, R.id.indicator)),
            LayoutPinKeyboardBinding.bind(requiredView(view, R.id.keyboard)),
            requiredView(view, R.id.loading_overlay), requiredView(view, R.id.loading_indicator),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_settings_pin_code, parent, attachToParent))
    }
}
