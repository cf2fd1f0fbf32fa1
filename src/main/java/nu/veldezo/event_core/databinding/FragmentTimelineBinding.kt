/*
 * Holds the timeline screen's list, its pull-to-refresh container, and the settings and
 * notifications buttons. bind resolves the four by id from a given root, and inflate inflates the
 * layout from its resource and delegates to bind.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mylaps.eventapp.fivekeasd.R

class FragmentTimelineBinding(
    val root: View,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
    @JvmField val settings: Button,
    @JvmField val notifications: Button,
) {
    companion object {
        /**
         * settings and notifications are both Buttons, so their lookups must keep the
         * constructor's order, or the two fields are silently swapped.
         */
        @JvmStatic
        fun bind(view: View) = FragmentTimelineBinding(
            view, requiredView(view, R.id.recycler_view), requiredView(view, R.id.swipe_refresh), requiredView(view, R.id.settings), requiredView(view, R.id.notifications)
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_timeline, parent, attachToParent))
    }
}
