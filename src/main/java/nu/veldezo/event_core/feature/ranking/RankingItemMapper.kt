/*
 * Turns a nullable ranking list and a nullable selected id into display items, flagging each
 * ranking whose id equals the selected id.
 */
package nu.veldezo.event_core.feature.ranking

import androidx.arch.core.util.Function
import model.RankingItem
import nu.veldezo.event_core.data.model.Ranking
import kotlin.collections.emptyList

class RankingItemMapper : Function<Pair<List<Ranking>?, Long?>, List<RankingItem>> {
    override fun apply(input: Pair<List<Ranking>?, Long?>): List<RankingItem> {
        // A null list yields an empty result.
        val r = input.first ?: emptyList()
        val selectedId = input.second
        return r.map { ranking ->
            RankingItem(
                ranking = ranking,
                selected = selectedId == ranking.id
            )
        }
    }
}
