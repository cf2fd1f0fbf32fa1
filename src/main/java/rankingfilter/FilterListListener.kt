/*
 * Calls hideKeyboard with the owning RankingFilterFragment and the list's window token as soon as
 * the user starts dragging the list. Settling and idle scroll states do nothing, so a fling that
 * is already moving does not call it again.
 */
package rankingfilter

import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragment
import util.hideKeyboard

class FilterListListener(private val fragment: RankingFilterFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) hideKeyboard(fragment, recyclerView.windowToken)
    }
}
