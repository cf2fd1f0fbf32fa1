/*
 * Wraps one savePassing call on GpsLiveTrackingRepository for a fixed passing, as a suspend
 * function that returns the participant.
 */
package repository

import nu.veldezo.event_core.data.model.GpsPassing
import nu.veldezo.event_core.data.model.Participant

class SavePassingAction(
    private val repository: GpsLiveTrackingRepository,
    private val passing: GpsPassing
) : suspend () -> Participant {

    override suspend fun invoke(): Participant = repository.savePassing(passing)
}
