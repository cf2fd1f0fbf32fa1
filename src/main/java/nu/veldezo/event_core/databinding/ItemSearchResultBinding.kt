/*
 * Holds a search-result row's name text, its quick-action and view-event buttons, and a progress
 * bar. bind resolves the four by id from the row's root, and inflate creates the row from its
 * layout and passes it to bind.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.mylaps.eventapp.fivekeasd.R

class ItemSearchResultBinding(
    val root: View,
    @JvmField val name: TextView,
    @JvmField val quickAction: Button,
    @JvmField val viewEvent: Button,
    @JvmField val progress: ProgressBar,
) {
    companion object {
        /**
         * quickAction and viewEvent are both Buttons, so their lookups must keep the constructor
         * order.
         */
        @JvmStatic
        fun bind(view: View) = ItemSearchResultBinding(
            view, requiredView(view, R.id.name), requiredView(view, R.id.quick_action),
            requiredView(view, R.id.view_event), requiredView(view, R.id.progress),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.item_search_result, parent, attachToParent))
    }
}
