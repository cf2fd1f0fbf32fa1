/*
 * Supported sports, each read by Moshi from its lowercase name and carrying that same string as
 * key, plus a label string resource.
 */
package nu.veldezo.event_core.data.model

import androidx.annotation.StringRes
import com.mylaps.eventapp.fivekeasd.R
import com.squareup.moshi.Json

enum class Sport(val key: String, @StringRes val nameRes: Int) {
    @Json(name = "running") RUNNING("running", R.string.sport_running),
    @Json(name = "walking") WALKING("walking", R.string.sport_walking),
    @Json(name = "cycling") CYCLING("cycling", R.string.sport_cycling),
    @Json(name = "swimming") SWIMMING("swimming", R.string.sport_swimming),
    @Json(name = "triathlon") TRIATHLON("triathlon", R.string.sport_triathlon),
    @Json(name = "unknown") UNKNOWN("unknown", R.string.sport_unknown);

    /**
     * Only TRIATHLON counts as multi-sport; every other value, UNKNOWN included, returns false.
     */
    fun isMultiSport(): Boolean = this == TRIATHLON
}
