package nu.veldezo.event_core.data.model

sealed class TimelineHeaderComponent {
    /**
     * Opens the action's screen, or url when the action has no screen.
     */
    data class Button(
        val action: ButtonAction?,
        val url: String?
    ) : TimelineHeaderComponent()
}
