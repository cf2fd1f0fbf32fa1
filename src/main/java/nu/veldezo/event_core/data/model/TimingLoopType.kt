package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/**
 * icon is the key of the marker icon that the map and POI list show for the loop.
 */
enum class TimingLoopType(val icon: String) {
    @Json(name = "start") START("start"),
    @Json(name = "split") SPLIT("split"),
    @Json(name = "finish") FINISH("finish")
}
