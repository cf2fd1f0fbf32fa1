/*
 * Holds typed references to the views of the participant_detail_after layout, whose root must be a
 * LinearLayout. inflate inflates the layout and hands it to bind, which looks up each child by ID
 * through requiredView, so a missing view fails when binding instead of later when a field is
 * used.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.mylaps.eventapp.fivekeasd.R

class ParticipantDetailAfterBinding(
    val root: LinearLayout,
    @JvmField val statsRecycler: RecyclerView,
    @JvmField val shareResultButton: MaterialButton,
    @JvmField val multisportStatsRecycler: RecyclerView,
    @JvmField val splitsStartTime: TextView,
    @JvmField val splits: RecyclerView,
) {
    companion object {
        /**
         * Throws ClassCastException if the root is not a LinearLayout, and NullPointerException
         * naming the resource if any child ID is absent.
         */
        @JvmStatic
        fun bind(view: View) = ParticipantDetailAfterBinding(
            view as LinearLayout,
            requiredView(view, R.id.stats_recycler),
            requiredView(view, R.id.share_result_button),
            requiredView(view, R.id.multisport_stats_recycler),
            requiredView(view, R.id.splits_start_time),
            requiredView(view, R.id.splits),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.participant_detail_after, parent, attachToParent))
    }
}
