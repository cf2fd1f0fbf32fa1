package nu.veldezo.event_core.data.model

/**
 * Explore header item wrapping a single Event.
 */
data class ExploreHeaderComponent(
    val event: Event
)
