package nu.veldezo.event_core.data.model

/**
 * A choice of a text picker: key is sent, label is shown.
 */
data class TextOption(
    val key: String,
    val label: String
)
