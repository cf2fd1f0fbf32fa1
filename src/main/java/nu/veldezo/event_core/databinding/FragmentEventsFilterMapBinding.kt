/*
 * Binding for the filtered events map screen: back, search input, filter button, result count,
 * loader and result list. Each is looked up by id, and inflate passes attachToParent straight to
 * LayoutInflater.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.fivekeasd.R

class FragmentEventsFilterMapBinding(
    val root: View,
    @JvmField val back: View,
    @JvmField val searchInput: EditText,
    @JvmField val filterButton: View,
    @JvmField val resultCount: TextView,
    @JvmField val loader: View,
    @JvmField val recycler: RecyclerView,
) {
    companion object {
        /**
         * Arguments are positional; back, filterButton and loader are all plain View, so swapping
         * their ids compiles but binds the wrong views.
         */
        @JvmStatic
        fun bind(view: View) = FragmentEventsFilterMapBinding(
            view, requiredView(view, R.id.back), requiredView(view, R.id.search_input), requiredView(view, R.id.filter_button),
            requiredView(view, R.id.result_count), requiredView(view, R.id.loader), requiredView(view, R.id.recycler),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_events_filter_map, parent, attachToParent))
    }
}
