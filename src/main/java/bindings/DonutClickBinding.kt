/*
 * View binding for item_donut_click that holds the root view and its DonutProgress child.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mylaps.eventapp.fivekeasd.R
import nu.veldezo.event_core.components.DonutProgress
import nu.veldezo.event_core.databinding.requiredView

class DonutClickBinding(val root: View, val donut: DonutProgress) {
    companion object {
        /**
         * The donut is looked up under the given root by R.id.donut through requiredView.
         */
        @JvmStatic
        fun bind(view: View) = DonutClickBinding(view, requiredView(view, R.id.donut))

        /**
         * Inflates item_donut_click with the given parent and attach flag, then binds the view
         * that inflate returns.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.item_donut_click, parent, attachToParent))
    }
}
