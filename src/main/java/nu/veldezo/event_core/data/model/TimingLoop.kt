/*
 * Timing point on a race course with its type, coordinates, distance and a route index that
 * defaults to 0.
 */
package nu.veldezo.event_core.data.model

import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Json

data class TimingLoop(
    val id: Long,
    val name: String,
    val type: TimingLoopType,
    val latitude: Double,
    val longitude: Double,
    val distance: Double,
    @Json(name = "route_index") val routeIndex: Int = 0,
    val hidden: Boolean = false
) {
    /**
     * Recomputed from type on each read; true only for FINISH.
     */
    val isFinish: Boolean
        get() = type == TimingLoopType.FINISH

    /**
     * Builds a new LatLng from the stored coordinates on each call.
     */
    fun latLng(): LatLng = LatLng(latitude, longitude)
}
