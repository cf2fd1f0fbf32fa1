/*
 * Binding for the event detail screen: a title, plus a header, list and divider for races and
 * another set for followed entries. bind looks them up by id, and inflate passes attachToParent
 * straight to LayoutInflater.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.fivekeasd.R

class FragmentEventDetailBinding(
    val root: View,
    @JvmField val title: TextView,
    @JvmField val raceHeader: View,
    @JvmField val raceRecycler: RecyclerView,
    @JvmField val raceDivider: View,
    @JvmField val followingHeader: View,
    @JvmField val followingRecycler: RecyclerView,
    @JvmField val followingDivider: View,
) {
    companion object {
        /**
         * Arguments are positional: the race header, recycler and divider come before the
         * following ones. The two RecyclerView ids swapped would still compile but bind the wrong
         * lists.
         */
        @JvmStatic
        fun bind(view: View) = FragmentEventDetailBinding(
            view, requiredView(view, R.id.title),
            requiredView(view, R.id.race_header), requiredView(view, R.id.race_recycler), requiredView(view, R.id.race_divider),
            requiredView(view, R.id.following_header), requiredView(view, R.id.following_recycler),
            requiredView(view, R.id.following_divider),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_event_detail, parent, attachToParent))
    }
}
