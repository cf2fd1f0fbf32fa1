/*
 * Gives typed access to the explore screen's views. inflate builds the tree from the explore
 * layout and hands it to bind, which keeps the root and looks up each named child once.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.fivekeasd.R

class FragmentExploreBinding(
    val root: View,
    @JvmField val header: RecyclerView,
    @JvmField val raceHeader: View,
    @JvmField val raceCard: View,
    @JvmField val raceRecycler: RecyclerView,
    @JvmField val shortcutRecycler: RecyclerView,
) {
    companion object {
        /**
         * Arguments must follow constructor order: the root comes first, and each later lookup
         * fills the next field in turn.
         */
        @JvmStatic
        fun bind(view: View) = FragmentExploreBinding(
            view, requiredView(view, R.id.header), requiredView(view, R.id.race_header), requiredView(view, R.id.race_card),
            requiredView(view, R.id.race_recycler), requiredView(view, R.id.shortcut_recycler),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_explore, parent, attachToParent))
    }
}
