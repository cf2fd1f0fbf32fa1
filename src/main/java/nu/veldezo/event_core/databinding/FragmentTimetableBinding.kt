/*
 * Binds the timetable screen: a card around the map, the map's fragment container, a loading
 * overlay for the map and a list. bind looks each up by id, and inflate inflates the layout and
 * then binds it.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.fivekeasd.R

/**
 * map is only the FragmentContainerView; any fragment placed in it is not referenced by this
 * binding.
 */
class FragmentTimetableBinding(
    val root: View,
    @JvmField val mapCard: View,
    @JvmField val map: FragmentContainerView,
    @JvmField val mapLoadingOverlay: View,
    @JvmField val recycler: RecyclerView,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentTimetableBinding(
            view, requiredView(view, R.id.map_card), requiredView(view, R.id.map),
            requiredView(view, R.id.map_loading_overlay), requiredView(view, R.id.recycler),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_timetable, parent, attachToParent))
    }
}
