/*
 * Binds the event search screen: a back view, a scroll-to-top view, a search input, a
 * swipe-refresh container and a recycler. bind looks each one up beneath the root. inflate builds
 * the search layout and hands it to bind.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mylaps.eventapp.fivekeasd.R

/**
 * back and scrollToTopButton are plain Views, so any view type under those ids satisfies the
 * binding.
 */
class FragmentSearchEventsBinding(
    val root: View,
    @JvmField val back: View,
    @JvmField val scrollToTopButton: View,
    @JvmField val searchBarInput: EditText,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
    @JvmField val recycler: RecyclerView,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentSearchEventsBinding(
            view, requiredView(view, R.id.back), requiredView(view, R.id.scroll_to_top_button),
            requiredView(view, R.id.search_bar_input), requiredView(view, R.id.swipe_refresh), requiredView(view, R.id.recycler),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_search_events, parent, attachToParent))
    }
}
