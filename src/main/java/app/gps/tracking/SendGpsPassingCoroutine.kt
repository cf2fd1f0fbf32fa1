/*
 * Records a passing at a timing loop. The service's session is replaced with a copy holding the
 * new last passing and saved, and then the passing is sent through the repository.
 */
package app.gps.tracking

import java.time.ZonedDateTime

import nu.veldezo.event_core.data.model.GpsPassing
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import nu.veldezo.event_core.gps_tracking.LastGpsPassing

import network.safeCall
import util.dataOrNull

import repository.SavePassingAction

import session.GpsTrackingSession

suspend fun GpsTrackingService.sendGpsPassing(
    lastPassing: LastGpsPassing,
    loop: TimingLoop,
    location: Long,
    time: ZonedDateTime
) {
    gpsTrackingSession = with(gpsTrackingSession) {
        GpsTrackingSession(id, participant, race, lastPassing, serviceType)
    }
    // The session is saved before the network call, so the new last passing is kept even if
    // sending fails.
    gpsSessionStore().storage.save(gpsTrackingSession)

    val result = safeCall(
        SavePassingAction(
            passingRepository,
            GpsPassing(loop.id, location, time)
        )
    )
    // The service is told the passing was sent only when the call returns data.
    if (result.dataOrNull() != null) {
        onPassingSent(loop)
    }
}
