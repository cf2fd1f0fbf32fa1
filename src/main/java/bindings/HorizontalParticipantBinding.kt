/*
 * View binding for the horizontal participant item, holding its donut, image, initials and name
 * views.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.components.DonutProgress
import nu.veldezo.event_core.databinding.requiredView

class HorizontalParticipantBinding(
    val rootView: View,
    val donut: DonutProgress,
    val image: ImageView,
    val initials: TextView,
    val name: TextView,
) {
    /**
     * Alias of rootView under the usual root name.
     */
    val root: View get() = rootView

    companion object {
        /**
         * Each child is found under the root by id through requiredView, in constructor order:
         * donut, image, initials, name.
         */
        @JvmStatic
        fun bind(view: View) = HorizontalParticipantBinding(
            view,
            requiredView(view, R.id.donut),
            requiredView(view, R.id.image),
            requiredView(view, R.id.initials),
            requiredView(view, R.id.name),
        )

        /**
         * Inflates item_participant_horizontal with the given parent and attach flag, then binds
         * the view that inflate returns.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.item_participant_horizontal, parent, attachToParent))
    }
}
