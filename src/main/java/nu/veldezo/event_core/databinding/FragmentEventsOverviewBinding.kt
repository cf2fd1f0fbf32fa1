/*
 * Binding for the events overview: search, saved and map views, a swipe-to-refresh container and
 * the list. Each is looked up by id, and inflate passes attachToParent straight to LayoutInflater.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mylaps.eventapp.fivekeasd.R

class FragmentEventsOverviewBinding(
    val root: View,
    @JvmField val search: View,
    @JvmField val saved: View,
    @JvmField val map: View,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
    @JvmField val recycler: RecyclerView,
) {
    companion object {
        /**
         * Arguments are positional; search, saved and map are all plain View, so their ids must
         * stay in constructor order.
         */
        @JvmStatic
        fun bind(view: View) = FragmentEventsOverviewBinding(
            view, requiredView(view, R.id.search), requiredView(view, R.id.saved), requiredView(view, R.id.map),
            requiredView(view, R.id.swipe_refresh), requiredView(view, R.id.recycler),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_events_overview, parent, attachToParent))
    }
}
