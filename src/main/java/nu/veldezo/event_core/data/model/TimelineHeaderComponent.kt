package nu.veldezo.event_core.data.model

/**
 * Sealed header items; a Button carries an optional ButtonAction and an optional url.
 */
sealed class TimelineHeaderComponent {
    data class Button(
        val action: ButtonAction?,
        val url: String?
    ) : TimelineHeaderComponent()
}
