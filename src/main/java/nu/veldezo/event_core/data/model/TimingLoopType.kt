package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/**
 * Loop types mapped by Moshi from start, split and finish; icon holds the same string.
 */
enum class TimingLoopType(val icon: String) {
    @Json(name = "start") START("start"),
    @Json(name = "split") SPLIT("split"),
    @Json(name = "finish") FINISH("finish")
}
