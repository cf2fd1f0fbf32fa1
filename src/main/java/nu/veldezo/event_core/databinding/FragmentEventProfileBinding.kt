/*
 * Holds the event profile screen's activity header and list. bind looks them up by id through
 * requiredView, and inflate creates the layout first.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.fivekeasd.R

class FragmentEventProfileBinding(
    val root: View,
    @JvmField val activityHeader: TextView,
    @JvmField val activityRecycler: RecyclerView,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentEventProfileBinding(
            view,
            requiredView(view, R.id.activity_header),
            requiredView(view, R.id.activity_recycler),
        )

        /**
         * Inflates unattached so bind always gets the layout root, then adds it to the parent only
         * when asked and a parent exists.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.fragment_event_profile, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
