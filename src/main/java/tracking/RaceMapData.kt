package tracking

import com.google.android.gms.maps.model.LatLng
import nu.veldezo.event_core.data.model.GpsPassing
import nu.veldezo.event_core.data.model.TimingLoop

/**
 * Map data for a race: route polylines, timing loops and GPS passings.
 */
data class RaceMapData(
    val routes: List<List<LatLng>>,
    val timingLoops: List<TimingLoop>,
    val passings: List<GpsPassing>
)
