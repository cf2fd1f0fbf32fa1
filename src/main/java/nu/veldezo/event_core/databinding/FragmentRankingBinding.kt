/*
 * Binds the ranking screen: search and filter buttons, a ChipGroup of rankings, a participant
 * header text, a recycler and a loader. bind resolves them in constructor order. inflate builds
 * the ranking layout and hands it to bind.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import com.mylaps.eventapp.fivekeasd.R

/**
 * searchButton and filterButton share a type, so a swapped id in bind would compile but wire up
 * the wrong button.
 */
class FragmentRankingBinding(
    val root: View,
    @JvmField val searchButton: Button,
    @JvmField val filterButton: Button,
    @JvmField val rankings: ChipGroup,
    @JvmField val participantHeader: TextView,
    @JvmField val recycler: RecyclerView,
    @JvmField val loader: ProgressBar,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentRankingBinding(
            view, requiredView(view, R.id.search_button), requiredView(view, R.id.filter_button),
            requiredView(view, R.id.rankings), requiredView(view, R.id.participant_header),
            requiredView(view, R.id.recycler), requiredView(view, R.id.loader),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_ranking, parent, attachToParent))
    }
}
