/*
 * Moshi-mapped GPS tracking session tying a participant and race to their last passing and service
 * type. Only the two annotated fields use snake_case JSON names; the rest match the property
 * names.
 */
package session

import com.squareup.moshi.Json
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import nu.veldezo.event_core.gps_tracking.LastGpsPassing

data class GpsTrackingSession(
    val id: Long,
    val participant: Participant,
    val race: Race,
    @Json(name = "last_passing") val lastPassing: LastGpsPassing,
    @Json(name = "service_type") val serviceType: GpsTrackingService.Type,
)
