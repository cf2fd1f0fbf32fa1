package nu.veldezo.event_core.data.model

/**
 * Selectable option pairing a stored key with its shown label.
 */
data class TextOption(
    val key: String,
    val label: String
)
