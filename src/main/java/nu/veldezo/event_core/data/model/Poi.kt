package nu.veldezo.event_core.data.model

/**
 * A point of interest on a race map; icon is the key of its marker icon.
 */
data class Poi(
    val name: String,
    val icon: String,
    val description: String,
    val latitude: Double,
    val longitude: Double
)
