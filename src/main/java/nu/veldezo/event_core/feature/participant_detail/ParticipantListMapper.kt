/*
 * Maps rankings list data to its items, and null data or items give an empty list.
 */
package nu.veldezo.event_core.feature.participant_detail

import kotlin.collections.emptyList
import rankings.RankingsListData

internal class ParticipantListMapper : (RankingsListData?) -> List<*> {

    override fun invoke(value: RankingsListData?): List<*> = value?.items ?: emptyList<Any?>()
}
