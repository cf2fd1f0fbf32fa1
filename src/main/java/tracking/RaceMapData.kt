package tracking

import com.google.android.gms.maps.model.LatLng
import nu.veldezo.event_core.data.model.GpsPassing
import nu.veldezo.event_core.data.model.TimingLoop

/**
 * What the tracking map draws of a race: its route lines, timing loops and the live passings.
 */
data class RaceMapData(
    val routes: List<List<LatLng>>,
    val timingLoops: List<TimingLoop>,
    val passings: List<GpsPassing>
)
