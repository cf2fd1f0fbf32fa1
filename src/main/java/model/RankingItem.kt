/*
 * A ranking paired with whether it is currently selected.
 */
package model

import nu.veldezo.event_core.data.model.Ranking

data class RankingItem(
    val ranking: Ranking,
    val selected: Boolean
)
