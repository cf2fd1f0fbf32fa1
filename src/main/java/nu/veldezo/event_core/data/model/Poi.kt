package nu.veldezo.event_core.data.model

/**
 * Map point of interest with name, icon, description and coordinates.
 */
data class Poi(
    val name: String,
    val icon: String,
    val description: String,
    val latitude: Double,
    val longitude: Double
)
