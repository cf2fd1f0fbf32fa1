/*
 * Gives typed access to the participant-search screen's views. bind takes a view that is already
 * inflated and resolves each child by id. inflate creates the layout from its resource and hands
 * the result to bind.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mylaps.eventapp.fivekeasd.R

class FragmentSearchParticipantsBinding(
    val root: View,
    @JvmField val searchBar: EditText,
    @JvmField val settingsButton: Button,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val scrollToTopButton: Button,
) {
    companion object {
        /**
         * The arguments are positional, so each lookup must stay in step with the constructor.
         * settingsButton and scrollToTopButton are both Buttons, so swapping their lines would
         * still compile but cross the fields.
         */
        @JvmStatic
        fun bind(view: View) = FragmentSearchParticipantsBinding(
            view,
            requiredView(view, R.id.search_bar),
            requiredView(view, R.id.settings_button),
            requiredView(view, R.id.swipe_refresh),
            requiredView(view, R.id.recycler_view),
            requiredView(view, R.id.scroll_to_top_button),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_search_participants, parent, attachToParent))
    }
}
