package nu.veldezo.event_core.data.model

/**
 * Timeline contents as ListUpdate entries, empty by default.
 */
data class Timeline(
    val items: List<ListUpdate> = emptyList()
)
