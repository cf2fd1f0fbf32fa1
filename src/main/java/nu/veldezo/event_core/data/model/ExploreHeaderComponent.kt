package nu.veldezo.event_core.data.model

/**
 * The header of the explore screen: the event it introduces.
 */
data class ExploreHeaderComponent(
    val event: Event
)
