/*
 * Race definition read via Moshi, with helpers for its effective state, a display distance and map
 * routes built from nested coordinate lists.
 */
package nu.veldezo.event_core.data.model

import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Json
import java.text.DecimalFormat
import java.time.ZonedDateTime
import kotlin.math.roundToInt

data class Race(
    @JvmField val id: Long,
    @JvmField val name: String,
    @Json(name = "start_time") val startTime: ZonedDateTime,
    val distance: Double,
    @JvmField val state: RaceState,
    @JvmField val sport: Sport,
    @Json(name = "start_type") val startType: RaceStartType,
    val stats: RaceStats,
    @Json(name = "timing_loops") val timingLoops: List<TimingLoop>,
    @Json(name = "end_time") val endTime: ZonedDateTime? = null,
    @Json(name = "routes") val routeCoordinates: List<List<List<Double>>>? = null
) {
    /**
     * Local time decides first: before startTime the result is always BEFORE, whatever state says.
     * After that, a server state of AFTER or a reached endTime gives AFTER, and anything else,
     * including a server BEFORE, gives DURING.
     */
    fun getRaceState(): RaceState {
        val now = ZonedDateTime.now()
        return when {
            now.isBefore(startTime) -> RaceState.BEFORE
            state == RaceState.AFTER -> RaceState.AFTER
            endTime != null && !now.isBefore(endTime) -> RaceState.AFTER
            else -> RaceState.DURING
        }
    }

    /**
     * Below 1000 metres shows rounded whole metres, so 850.4 gives "850 m". Otherwise it shows
     * kilometres with at most one decimal: 21097.5 gives "21.1 km" and 5000 gives "5 km", using
     * the default locale's decimal separator.
     */
    fun formattedDistance(): String =
        if (distance < 1000.0) {
            "${distance.roundToInt()} m"
        } else {
            "${DecimalFormat("0.#").format(distance / 1000.0)} km"
        }

    /**
     * Reads each point as latitude at index 0 and longitude at index 1; null routes give an empty
     * list.
     */
    fun routes(): List<List<LatLng>> =
        routeCoordinates.orEmpty().map { line -> line.map { LatLng(it[0], it[1]) } }

    /**
     * Joins all route lines, in order, into one list of points.
     */
    fun route(): List<LatLng> = routes().flatten()
}
