/*
 * Gives typed access to the live-race views of the fragment_participant_detail_during layout.
 * inflate inflates and delegates to bind, and bind resolves every child through requiredView, so
 * each ID must exist under the root or binding throws before the caller gets an object.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.fivekeasd.R

class ParticipantDetailDuringBinding(
    val root: View,
    @JvmField val timer: TextView,
    @JvmField val statsRecycler: RecyclerView,
    @JvmField val splitsHeader: TextView,
    @JvmField val splits: RecyclerView,
) {
    companion object {
        /**
         * The root is accepted as any View, unlike the after-race binding, which casts its root to
         * LinearLayout.
         */
        @JvmStatic
        fun bind(view: View) = ParticipantDetailDuringBinding(
            view,
            requiredView(view, R.id.timer),
            requiredView(view, R.id.stats_recycler),
            requiredView(view, R.id.splits_header),
            requiredView(view, R.id.splits),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_participant_detail_during, parent, attachToParent))
    }
}
