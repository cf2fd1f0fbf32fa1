package tracking

import java.time.Duration

/**
 * distanceFromStart may be null, while the countdown always has a value.
 */
data class GpsStartButtonData(
    /**
     * The distance between the user's current location and the start
     */
    val distanceFromStart: Double?,

    /**
     * Whether the start button should be displayed
     */
    val shouldShow: Boolean,

    /**
     * The countdown duration that should be displayed on the button
     */
    val countdownDuration: Duration
)
