/*
 * Binds the saved-events screen: an amount text, a swipe-refresh container and its recycler. bind
 * keeps the root and looks up the three children. inflate builds the layout and binds it.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mylaps.eventapp.fivekeasd.R

class FragmentSavedEventsBinding(
    val root: View,
    @JvmField val amountText: TextView,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
    @JvmField val recycler: RecyclerView,
) {
    companion object {
        /**
         * Each field's type comes from the constructor, so the amount id must resolve to a
         * TextView.
         */
        @JvmStatic
        fun bind(view: View) = FragmentSavedEventsBinding(
            view, requiredView(view, R.id.amount_text), requiredView(view, R.id.swipe_refresh), requiredView(view, R.id.recycler),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_saved_events, parent, attachToParent))
    }
}
