/*
 * Binds the start-number input panel: a card, the StartNumberInput view, a status icon and a
 * description text. bind resolves the four by id from the given root.
 * FragmentSettingsEditProfileStartNumberBinding calls bind for its preview, and inflate can also
 * create the panel on its own.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.feature.profile.start_number.StartNumberInput

class LayoutStartNumberInputBinding(
    val root: View,
    @JvmField val card: CardView,
    @JvmField val startNumberInput: StartNumberInput,
    @JvmField val statusIcon: ImageView,
    @JvmField val description: TextView,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = LayoutStartNumberInputBinding(
            view,
            requiredView(view, R.id.card),
            requiredView(view, R.id.start_number_input),
            requiredView(view, R.id.status_icon),
            requiredView(view, R.id.description),
        )

        /**
         * Inflating unattached makes bind always receive the panel's own root. The panel is added
         * to parent only when attachToParent is true and parent is non-null. Java callers must
         * pass all three arguments.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.layout_start_number_input, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
