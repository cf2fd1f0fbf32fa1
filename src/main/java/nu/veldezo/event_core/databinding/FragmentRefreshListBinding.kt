/*
 * Binds a list inside a swipe-refresh container. Unlike the following-screen binding, the
 * container is looked up as a child rather than taken from the root.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mylaps.eventapp.fivekeasd.R

class FragmentRefreshListBinding(
    val root: View,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
    @JvmField val recycler: RecyclerView,
) {
    companion object {
        /**
         * The root stays a plain View, so no cast runs on it.
         */
        @JvmStatic
        fun bind(view: View) =
            FragmentRefreshListBinding(view, requiredView(view, R.id.swipe_refresh), requiredView(view, R.id.recycler))

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_refresh_list, parent, attachToParent))
    }
}
