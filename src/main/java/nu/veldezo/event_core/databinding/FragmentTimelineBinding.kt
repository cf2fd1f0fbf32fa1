package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mylaps.eventapp.fivekeasd.R

class FragmentTimelineBinding(
    val root: SwipeRefreshLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentTimelineBinding(view as SwipeRefreshLayout, requiredView(view, R.id.recycler_view), view)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_timeline, parent, attachToParent))
    }
}
