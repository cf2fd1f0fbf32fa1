/*
 * Binds the following screen, whose layout root is itself the swipe-refresh container. bind casts
 * the given view once and stores it as both root and swipeRefresh, then looks up the scroll
 * container and the recycler.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mylaps.eventapp.fivekeasd.R

class FragmentFollowingBinding(
    val root: SwipeRefreshLayout,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
    @JvmField val scrollContainer: View,
    @JvmField val recyclerView: RecyclerView,
) {
    companion object {
        /**
         * If the root is not a SwipeRefreshLayout, the cast throws before any lookup runs.
         */
        @JvmStatic
        fun bind(view: View) = FragmentFollowingBinding(
            view as SwipeRefreshLayout,
            view,
            requiredView(view, R.id.scroll_container),
            requiredView(view, R.id.recycler_view),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_following, parent, attachToParent))
    }
}
