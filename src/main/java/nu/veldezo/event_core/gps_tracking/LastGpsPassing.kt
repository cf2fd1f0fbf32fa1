package nu.veldezo.event_core.gps_tracking

import com.squareup.moshi.Json
import java.time.Duration
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.TimingLoop

data class LastGpsPassing(
    @Json(name = "timing_loop") val timingLoop: TimingLoop? = null,
    val time: ZonedDateTime? = null
) {
    fun isSpeedValid(timingLoop: TimingLoop, time: ZonedDateTime, sport: Sport): Boolean {
        val lastTime = this.time ?: return true
        val seconds = Duration.between(lastTime, time).toMillis() / 1000.0
        if (seconds <= 0.0) return false
        val metres = timingLoop.distance - (this.timingLoop?.distance ?: 0.0)
        return metres / seconds <= maxSpeedKmh(sport) / 3.6
    }

    private companion object {
        fun maxSpeedKmh(sport: Sport): Double = when (sport) {
            Sport.WALKING -> 15.0
            Sport.RUNNING -> 30.0
            Sport.SWIMMING -> 10.0
            Sport.CYCLING, Sport.TRIATHLON, Sport.UNKNOWN -> 80.0
        }
    }
}
