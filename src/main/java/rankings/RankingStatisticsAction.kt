/*
 * When invoked, appends a rank statistic to the shared list. For example, rank 12 becomes "#12",
 * and a missing participant or rank becomes "-".
 */
package rankings

import androidx.fragment.app.Fragment
import com.mylaps.eventapp.fivekeasd.R
import items.StatItem
import nu.veldezo.event_core.data.model.Participant

class RankingStatisticsAction(
    private val participant: Participant?,
    private val fragment: Fragment,
    private val items: MutableList<StatItem>,
) : () -> Unit {
    override fun invoke() {
        val rank = participant?.rank?.let { "#$it" } ?: "-"
        items.add(StatItem(rank, fragment.getString(R.string.participant_detail_statistics_rank)))
    }
}
