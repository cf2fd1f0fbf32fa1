/*
 * View binding for the profile setup start-number screen. It wraps a ScrollView root, a title, a
 * nested start-number input binding and the connect and skip buttons. inflate always binds the
 * inflated view itself, whatever the attach flag.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.components.EventButton
import nu.veldezo.event_core.databinding.LayoutStartNumberInputBinding
import nu.veldezo.event_core.databinding.requiredView

class FragmentProfileSetupStartNumberBinding(
    val root: ScrollView,
    @JvmField val title: TextView,
    @JvmField val startNumberLayout: LayoutStartNumberInputBinding,
    @JvmField val connectButton: EventButton,
    @JvmField val skipButton: Button,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentProfileSetupStartNumberBinding(
            view as ScrollView,
            requiredView(view, R.id.title),
            LayoutStartNumberInputBinding.bind(requiredView(view, R.id.start_number_layout)),
            requiredView(view, R.id.connect_button),
            requiredView(view, R.id.skip_button),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.fragment_profile_setup_start_number, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
