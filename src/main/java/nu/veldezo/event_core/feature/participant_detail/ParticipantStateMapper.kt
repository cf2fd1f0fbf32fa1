/*
 * Pairs rankings statuses with the race state of the participant fixed at construction. Null data
 * or statuses give an empty list, and a missing participant, race or state gives BEFORE.
 */
package nu.veldezo.event_core.feature.participant_detail

import kotlin.collections.emptyList
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import rankings.RankingsData

internal class ParticipantStateMapper(
    private val participant: Participant?,
) : (RankingsData?) -> Pair<List<*>, RaceState> {

    override fun invoke(value: RankingsData?): Pair<List<*>, RaceState> {
        val statuses = value?.statuses ?: emptyList<Any?>()
        val raceState = participant?.race?.getRaceState() ?: RaceState.BEFORE

        return Pair(statuses, raceState)
    }
}
