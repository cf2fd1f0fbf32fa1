/*
 * Binds the global profile screen. It stores the swipe-refresh root under two names, next to its
 * recycler.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mylaps.eventapp.fivekeasd.R

class FragmentGlobalProfileBinding(
    val root: SwipeRefreshLayout,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
    @JvmField val recycler: RecyclerView,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentGlobalProfileBinding(
            view as SwipeRefreshLayout,
            view as SwipeRefreshLayout,
            requiredView(view, R.id.recycler),
        )

        /**
         * The layout is always inflated detached, so the returned view is the layout's own root
         * while parent still supplies layout params. Attaching is then an explicit addView, which
         * is skipped when parent is null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.fragment_global_profile, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
