/*
 * Binds the ranking filter screen: back and reset buttons, a recycler, a loader and a confirm
 * button. inflate creates the tree from the filter layout and passes it to bind.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.fivekeasd.R

class FragmentRankingFilterBinding(
    val root: View,
    @JvmField val back: Button,
    @JvmField val reset: Button,
    @JvmField val recycler: RecyclerView,
    @JvmField val loader: ProgressBar,
    @JvmField val buttonConfirm: Button,
) {
    companion object {
        /**
         * Three fields are Buttons, so only the order of the ids here keeps back, reset and
         * confirm apart.
         */
        @JvmStatic
        fun bind(view: View) = FragmentRankingFilterBinding(
            view, requiredView(view, R.id.back), requiredView(view, R.id.reset), requiredView(view, R.id.recycler),
            requiredView(view, R.id.loader), requiredView(view, R.id.button_confirm),
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_ranking_filter, parent, attachToParent))
    }
}
