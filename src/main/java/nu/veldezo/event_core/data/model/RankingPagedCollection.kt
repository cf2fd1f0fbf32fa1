package nu.veldezo.event_core.data.model

import nu.veldezo.shared.data.model.Pagination

/**
 * One page of a ranking's results; meta names the ranking and the participant it centres on.
 */
data class RankingPagedCollection(
    val data: List<Participant> = emptyList(),
    val pagination: Pagination? = null,
    val meta: Meta? = null
) {
    data class Meta(
        val title: String? = null,
        val participant: Participant? = null
    )
}
