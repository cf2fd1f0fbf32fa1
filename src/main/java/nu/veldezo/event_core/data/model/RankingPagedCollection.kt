package nu.veldezo.event_core.data.model

import nu.veldezo.shared.data.model.Pagination

/**
 * One page of ranked participants with optional pagination and a Meta holding an optional title
 * and a single participant.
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
