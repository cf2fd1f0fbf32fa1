/*
 * Holds the ranking-search layout's query field, result list and progress bar. bind resolves them
 * by id from a given root, and inflate builds the layout and then delegates to bind.
 */
package nu.veldezo.event_core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.fivekeasd.R

class FragmentSearchRankingBinding(
    val root: View,
    @JvmField val query: EditText,
    @JvmField val recycler: RecyclerView,
    @JvmField val loader: ProgressBar,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentSearchRankingBinding(
            view, requiredView(view, R.id.query), requiredView(view, R.id.recycler), requiredView(view, R.id.loader),
        )

        /**
         * parent may be null and is passed unchanged to LayoutInflater, together with
         * attachToParent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_search_ranking, parent, attachToParent))
    }
}
