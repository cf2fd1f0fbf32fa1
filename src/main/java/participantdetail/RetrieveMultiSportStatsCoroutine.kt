/*
 * Waits half a second, then fetches multisport stats for the participant and passes the result to
 * handleResult.
 */
package participantdetail

import api.handleResult

import kotlinx.coroutines.delay

import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

suspend fun ParticipantDetailViewModel.retrieveMultiSportStats(participantId: Long) {
    delay(500)

    handleResult(participantsRepository.fetchMultisportStats(participantId))
}
