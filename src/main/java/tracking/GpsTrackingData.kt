/*
 * Bundles a participant, a race, a start timing loop and a permission-request flag into one value
 * with structural equality.
 */
package tracking

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.TimingLoop

data class GpsTrackingData(
    val participant: Participant,

    val race: Race,

    val startTimeline: TimingLoop,

    val requestPermission: Boolean,
)
